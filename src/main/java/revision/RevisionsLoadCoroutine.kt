/*
 * Loads revisions for the view model's contentId on its viewModelScope and tracks loading and
 * error state in the bound observables. RevisionsLoadCoroutine wraps this call and passes on its
 * refresh flag.
 */
package revision

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

internal fun RevisionViewModel.getRevisions(refresh: Boolean) {
    viewModelScope.launch {
        isLoading.set(true)
        hasError.set(false)
        try {
            revisions.value = repository.getRevisions(contentId, refresh)
        } catch (e: ApiException) {
            hasError.set(true)
            // An ApiException's statusCode becomes the message ID; any other failure is logged and
            // falls back to the generic error string.
            errorMessageId.set(e.statusCode)
        } catch (e: Throwable) {
            logger.logError(e)
            hasError.set(true)
            errorMessageId.set(R.string.error)
        } finally {
            // Runs on success and on failure, so the loading flag is cleared either way.
            isLoading.set(false)
        }
    }
}

/**
 * Loads the view model's revisions, from the web service when forced or when none are stored yet.
 */
class RevisionsLoadCoroutine(private val viewModel: RevisionViewModel, private val fromPullToRefresh: Boolean) {
    /**
     * Returns once the load is launched, not when it finishes, because getRevisions starts its own
     * coroutine.
     */
    suspend operator fun invoke() {
        viewModel.getRevisions(fromPullToRefresh)
    }
}
