package subject

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import repository.SubjectRepository
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Subject
import sd.hassabo.apps.miritor.util.ApiException
import app.util.SessionPrefs

class SubjectViewModel(
    private val repository: SubjectRepository,
    private val logger: LetsLogger,
    private val interactiveExamRepository: InteractiveExamRepository,
    private val pref: SessionPrefs
) : ViewModel() {

    /**
     * While no listener is set, callbacks are dropped.
     */
    var listener: Listener? = null

    interface Listener {
        fun onError(messageId: Int)
        fun onSubjectSelected(subject: Subject)
        fun onCancel()
        fun onLoading()
        fun onLoaded()
    }

    private val loading = MutableLiveData(false)

    private val subjects = MutableLiveData<List<Subject>>()


    private val minCount = MutableLiveData(0)
    private val currentCount = MutableLiveData(0)
    private val pageCount = MutableLiveData(0)
    /**
     * The text is rebuilt when either count changes, but only once both have values. currentCount
     * is zero-based, so 0 and 5 give "Question 1 / 5".
     */
    private val message = MediatorLiveData<String>().also { out ->
        out.addSource(currentCount) {
            pageCount.value?.let {
                out.value = "Question ${currentCount.value?.plus(1)} / $it"
            }
        }
        out.addSource(pageCount) {
            currentCount.value?.let {
                out.value = "Question ${it + 1} / ${pageCount.value}"
            }
        }
    }


    fun getSubjects(
        forceRefresh: Boolean = false
    ) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            listener?.onLoading()
            try {
                // The list is cleared first so observers see no stale subjects while the request
                // runs.
                subjects.value = emptyList()
                val response = repository.getSubjects(forceRefresh)
                subjects.value = response
                listener?.onLoaded()
            } catch (e: ApiException) {
                e.printStackTrace()
                // The status code is passed on as the message id.
                listener?.onError(e.statusCode)
            } catch (e: Throwable) {
                e.printStackTrace()
                logger.logError(e)
                // Any other failure is logged and reported with the generic error string.
                listener?.onError(R.string.error)
            }
        }
    }

}
