/*
 * Loads subjects and exam data through the repositories inside viewModelScope, so the work stops
 * when the view model is cleared. Results go out through LiveData, and outcomes go to a nullable
 * Listener. getSubjects is a plain fetch wrapped in onLoading and onLoaded calls. updateSubjects
 * is a full sync that drives the loading flag and page progress. Both pass an ApiException's
 * statusCode to onError as a message id. Any other error falls back to R.string.error, and only
 * updateSubjects logs it.
 */
package subject

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import app.repository.ExamSubjectsChaptersLoader
import app.repository.LoadExamsJob
import app.repository.SubjectRepository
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
     * Every callback uses a safe call, so events are silently lost while this is null.
     */
    var listener: Listener? = null

    interface Listener {
        fun onError(messageId: Int)
        fun onSubjectSelected(subject: Subject)
        fun onAllExamsLoaded()
        fun onLoading()
        fun onLoaded()
    }

    /**
     * JvmField exposes these LiveData objects as plain fields for the generated binding code.
     */
    @JvmField
    val loading = MutableLiveData(false)

    val subjects = MutableLiveData<List<Subject>>()


    private val minCount = MutableLiveData(0)
    @JvmField
    val currentCount = MutableLiveData(0)
    @JvmField
    val pageCount = MutableLiveData(0)
    /**
     * Recomputed when either source changes, but only once the other source has a value. For
     * currentCount 2 and pageCount 5 it reads "Question 3 / 5".
     */
    @JvmField
    val message = MediatorLiveData<String>().also { out ->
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
        viewModelScope.launch {
            listener?.onLoading()
            try {
                // Clearing first makes observers show an empty list while the fetch runs and after
                // it fails.
                subjects.value = emptyList()
                val response = repository.getSubjects(forceRefresh)
                subjects.value = response
                listener?.onLoaded()
            } catch (e: ApiException) {
                e.printStackTrace()
                listener?.onError(e.statusCode)
            } catch (e: Throwable) {
                e.printStackTrace()
                logger.logError(e)
                listener?.onError(R.string.error)
            }
        }
    }

    /**
     * Same as getSubjects without forcing a refresh.
     */
    fun load() = getSubjects()

    /**
     * Stores the subjects, then every exam's years and chapters, then the exam questions page by
     * page, counting pages in the progress message. Once all are stored the flag is set, and the
     * listener's onAllExamsLoaded says so.
     */
    fun updateSubjects(forceRefresh: Boolean) {
        viewModelScope.launch {
            loading.value = true
            try {
                subjects.value = repository.getSubjects(forceRefresh)
                // Chapters are loaded with a fixed true flag whatever forceRefresh is.
                ExamSubjectsChaptersLoader(true, interactiveExamRepository).load()
                var page = 1
                do {
                    // A null page ends the loop early, and the all-loaded flag is still set after
                    // it.
                    val response = LoadExamsJob(forceRefresh, interactiveExamRepository, page).load() ?: break
                    // pageCount is set before currentCount so the message shows the new total at
                    // the new page.
                    pageCount.value = response.totalPages
                    currentCount.value = page
                    page++
                } while (response.hasNext)
                pref.setAllExamsLoaded(true)
                listener?.onAllExamsLoaded()
            } catch (e: ApiException) {
                listener?.onError(e.statusCode)
            } catch (e: Throwable) {
                logger.logError(e)
                listener?.onError(R.string.error)
            } finally {
                // Runs on success and on both error paths, so the loading flag never stays true
                // after the coroutine ends.
                loading.value = false
            }
        }
    }
}
