package app.dispatch

import app.click.GraphRequest
import app.wrapper.TaggedHolder

/** Runs the Graph request on the calling thread (the SDK's executeAndWait). */
fun GraphRequest.execute(): com.facebook.GraphResponse = executeAndWait()

/** The TaggedHolder singleton ModeDispatcher's component registrar builds once (kept in TaggedHolder.instanceHolder). */
var TaggedHolder.Companion.instance: TaggedHolder?
    get() = TaggedHolder.instanceHolder
    set(value) {
        TaggedHolder.instanceHolder = value
    }

