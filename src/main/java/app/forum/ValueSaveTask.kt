/*
 * Publishes the referenced element to host.subjectLive; the ref is star-projected.
 */
package app.forum

import kotlin.jvm.internal.Ref

suspend fun valueSaveTask(host: NotificationViewModel2, valueRef: Ref.ObjectRef<*>){
    host.subjectLive.value = valueRef.element
}
