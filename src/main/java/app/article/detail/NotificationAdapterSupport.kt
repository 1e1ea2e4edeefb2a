package app.article.detail

import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import tw.com.ixritix.forum.gson.BoardConfig

/** Starts loading [request] into its target (NotificationAdapter's avatars). */
fun ImageLoader.load(request: ImageRequest): Disposable = enqueue(request)

/** The board's short name shown in brackets before a notification's title. */
fun BoardConfig.label(allianceId: Int): String? = getAllianceNameShort(allianceId)
