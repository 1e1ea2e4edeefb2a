package app.nsd

import com.facebook.devicerequests.internal.DeviceRequestsHelper

/** The device-login advertisement over NSD (Facebook SDK's DeviceRequestsHelper). */
object NsdRegistrationHelper {

    /** A failed or renamed registration: the advertised service of [registrationKey] is taken down. */
    @JvmStatic
    fun handleFailure(registrationKey: String) = DeviceRequestsHelper.cleanUpAdvertisementService(registrationKey)
}
