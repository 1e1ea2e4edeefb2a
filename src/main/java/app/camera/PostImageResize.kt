package app.camera

/** The picked image's resize-and-upload step of the post editor (UploadPhotoLambda), as ImageCaptureHelper calls it. */
suspend fun tw.com.ixritix.forum.activity.PostArticleActivity.resizeImageIfNeed(imageFile: java.io.File) {
    app.async.UploadPhotoLambda(this, imageFile).run()
}
