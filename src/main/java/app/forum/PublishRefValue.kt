/*
 * Publishes whatever the shared Ref holds to notificationsLive, read when run is called, not at
 * construction.
 */
package app.forum

import kotlin.jvm.internal.Ref

class PublishRefValue(
    private val viewModel: NotificationViewModel2,
    private val valueRef: Ref.ObjectRef<*>
) {

    suspend fun run() {
        viewModel.notificationsLive.postValue(valueRef.element)
    }
}
