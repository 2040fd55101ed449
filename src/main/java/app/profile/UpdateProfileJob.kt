/*
 * Sends the view model's current name and email to the repository as a profile update. On success
 * it saves them to session prefs and notifies callbacks; otherwise it sets the error flag and an
 * error value. Every exit path clears loading.
 */
package app.profile

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.responses.ProfileResponse
import sd.hassabo.apps.miritor.util.ApiException

class UpdateProfileJob(private val viewModel: ProfileViewModel) {

    suspend fun run() {

        try {
            val repository = viewModel.repository
            // !! throws when no phone number is stored, and the Throwable catch turns that into
            // the unknown-error state.
            val userId = viewModel.prefs.phoneNumber!!

            val email = viewModel.email.value
            val fullName = viewModel.fullName.value
            val profileRequest = ProfileResponse(-1, fullName, email, userId)
            val subscriberId = viewModel.prefs.subscriberId
            val authToken = "Bearer " + viewModel.prefs.authToken!!

            val updateResponse: ProfileResponse =
                repository.updateProfile(subscriberId, profileRequest, authToken)

            // Only status 1 counts as success; any other value is shown as the unknown service
            // error.
            if (updateResponse.status == 1) {

                val name = viewModel.fullName.value
                // Null fields are skipped, leaving the earlier saved value in place.
                if (name != null) viewModel.prefs.prefs.edit().run {
                    putString("SUBSCRIBER_FULL_NAME", name); apply()
                }

                val mail = viewModel.email.value
                if (mail != null) viewModel.prefs.prefs.edit().run {
                    putString("SUBSCRIBER_EMAIL", mail); apply()
                }
                viewModel.callbacks?.onSuccess()
            } else {
                viewModel.showError.value = true
                viewModel.errorResId.value = R.string._service_unknown_error
            }
        } catch (exceptionOnCauseVolley: ApiException) {

            viewModel.showError.value = true
            // The exception's statusCode is stored where a string resource id is otherwise held.
            viewModel.errorResId.value = exceptionOnCauseVolley.statusCode

        } catch (t: Throwable) {
            viewModel.logger.logError(t)
            viewModel.showError.value = true
            viewModel.errorResId.value = R.string._service_unknown_error
        } finally {
            // Runs after success, a handled failure and any caught throwable alike.
            viewModel.loading.value = false
        }

    }
}
