package sd.hassabo.apps.miritor.data.network.responses

import oa.b_2

/**
 * Any field may be null rather than an empty list, so check each one before reading its messages.
 */
data class SubscribeErrors(
        @b_2("AppVersion")
        val appVersion: List<String>?,
        @b_2("DeviceId")
        val deviceId: List<String>?,
        @b_2("FireBaseToken")
        val fireBaseToken: List<String>?,
        @b_2("InstallationId")
        val installationId: List<String>?,
        @b_2("PhoneNumber")
        val phoneNumber: List<String>?,
        @b_2("Code")
        val code: List<String>?,
        @b_2("SubscriberId")
        val subscriberId: List<String>?
)
