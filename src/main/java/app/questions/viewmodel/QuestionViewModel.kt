/*
 * Loads the subscriber's questions through GetQuestionsJob inside viewModelScope and exposes
 * loading, error and result state as LiveData for the screen to observe. Each load first sets
 * isLoading and clears hasError, then either publishes the list or records an error resource id.
 * The finally block returns isLoading to false on every path. The listener is a plain nullable
 * field that is not invoked here.
 */
package app.questions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LetsLogger
import app.repository.GetQuestionsJob
import app.repository.QuestionRepository
import app.util.SessionPrefs
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.responses.Question
import sd.hassabo.apps.miritor.util.ApiException

class QuestionViewModel(
    private val repo: QuestionRepository,
    private val sharedPref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModel() {

    // region Listener
    var listener: QuestionSelectListener? = null

    interface QuestionSelectListener {
        fun onQuestionSelected(question: Question)
    }
    // endregion

    // region LiveData
    val isLoading = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val errorResId = MutableLiveData(R.string.error)
    val questions = MutableLiveData<List<Question>>()
    // endregion

    // region Actions
    fun loadQuestions() {
        // Setting .value directly works because viewModelScope runs on the main thread by default.
        viewModelScope.launch {
            isLoading.value = true
            hasError.value = false

            try {
                val subscriberId = sharedPref.subscriberId
                // The stored token gets the Bearer prefix here before it is passed to the job.
                val token = "Bearer ${sharedPref.authToken}"

                val result = GetQuestionsJob(repo, subscriberId, token).run()

                questions.value = result

            } catch (e: ApiException) {
                hasError.value = true
                errorResId.value = e.statusCode
                e.printStackTrace()
            } catch (t: Throwable) {
                hasError.value = true
                errorResId.value = R.string.error
                logger.logError(t)
            } finally {
                isLoading.value = false
            }
        }
    }
    // endregion
}
