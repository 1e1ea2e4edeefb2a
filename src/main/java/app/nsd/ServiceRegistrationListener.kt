package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

/**
 * Reports a failure for registrationKey when NSD fails the registration or registers it under a
 * name other than expectedServiceName.
 */
class ServiceRegistrationListener(
    val expectedServiceName: String,
    val registrationKey: String
) : NsdManager.RegistrationListener {
	override fun onServiceRegistered(info: NsdServiceInfo) {
		// NsdManager can rename a service to settle a name conflict, so the names must match
		// exactly.
		if (expectedServiceName != info.serviceName) {
			// A service registered under another name counts as a failure
			NsdRegistrationHelper.handleFailure(registrationKey)
		}
	}

	override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
		NsdRegistrationHelper.handleFailure(registrationKey)
	}

	override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
		// Nothing to do
	}

	override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
		// Nothing to do
	}
}
