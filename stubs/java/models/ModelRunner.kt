// facebook-core's on-device ModelManager and its Task (served classes) as TaskRunner names them.
package models

typealias ModelRunner = com.facebook.appevents.ml.ModelManager
typealias ModelTask = com.facebook.appevents.ml.ModelManager.Task
