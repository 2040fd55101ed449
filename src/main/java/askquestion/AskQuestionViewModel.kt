/*
 * Validates and sends a question, driving the screen through two LiveData fields and listener
 * callbacks. send trims the bound text and rejects blank input. It then builds the request inside
 * viewModelScope from the stored subscriber and subjectId and runs it. A response code of 1 clears
 * the field, and every outcome ends with loading set back to false.
 */
package askquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LetsLogger
import app.repository.AskQuestionJob
import app.repository.QuestionRepository
import app.util.SessionPrefs
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.AskQuestion
import sd.hassabo.apps.miritor.util.ApiException

/**
 * View model of the ask-a-question screen: sends the typed question about subjectId for the
 * stored subscriber and reports the outcome through the listener.
 */
class AskQuestionViewModel(
    private val repository: QuestionRepository,
    private val sharedPref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModel() {

    var listener: MessageListener? = null
    /**
     * Must be set before send is called; otherwise the default 0 is sent as the subject.
     */
    var subjectId: Int = 0

    val question = MutableLiveData("")
    val loading = MutableLiveData(false)

    fun send() {
        // A null value counts as empty, and so does text made only of whitespace.
        val text = question.value?.trim().orEmpty()
        if (text.isEmpty()) {
            listener?.showMessage(R.string.question_empty)
            return
        }
        // The keyboard closes and loading turns on before the request starts, so the screen shows
        // progress even while the job is suspended.
        listener?.closeKeyboard()
        loading.value = true
        viewModelScope.launch {
            try {
                val request = AskQuestion(sharedPref.subscriberId, subjectId, text)
                val response = AskQuestionJob(repository, request, sharedPref.bearerToken).run()
                if (response.code == 1) {
                    question.value = ""
                    listener?.showMessage(R.string.question_sent)
                } else {
                    listener?.showMessage(R.string.error)
                }
            } catch (e: ApiException) {
                // The exception's statusCode is passed as the id the listener shows.
                listener?.showMessage(e.statusCode)
            } catch (t: Throwable) {
                logger.logError(t)
                listener?.showMessage(R.string.error)
            } finally {
                loading.value = false
            }
        }
    }

    interface MessageListener {
        fun showMessage(msg: Int)
        fun cancel()
        fun closeKeyboard()
    }
}
