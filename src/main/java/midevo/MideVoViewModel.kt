package midevo

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.exam.question.ExamQuestion2
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

class MideVoViewModel(private val repositoryInteractive: InteractiveExamRepository, private val logger: LetsLogger) :
    ViewModel() {
    var navigator: Navigator? = null
    val questionCount = MutableLiveData(0)
    val pageNumber = MutableLiveData(1)
    val questionPosition = MutableLiveData(0)
    val message = MutableLiveData<String?>()
    val explanation = MutableLiveData<String?>()
    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val errorMessageRes = ObservableInt(R.string.error)

    init {
        // created but never kept
        MutableLiveData<Any>()
    }

    val questions = MutableLiveData<ExamQuestion2?>()

    /**
     * Any emission from pageNumber or questionCount sets this true, whatever their values. Both
     * start with values, so it turns true once observed.
     */
    val isReady = MediatorLiveData<Boolean>().apply {
        addSource(pageNumber) { validateData() }
        addSource(questionCount) { validateData() }
    }

    fun getQuestions(chapterId: Long, yearId: Long) {
        // Nothing loads, and the loading and error flags stay untouched, unless questionPosition
        // is non-null and zero or more.
        questionPosition.value?.takeIf { it >= 0 }?.let {
            viewModelScope.launch {
                isLoading.set(true)
                isError.set(false)
                try {
                    // This call completes before the count is read. Its return value is unused.
                    repositoryInteractive.getChapterYearQuestions(chapterId, yearId)
                    repositoryInteractive.countQuestions(chapterId, yearId).apply {
                        // A zero count ends the coroutine before questionCount or questions
                        // change.
                        if (this == 0) {
                            navigator?.showNoQuestions()
                            return@launch
                        }
                        Log.d("DevLog", "MideVoViewModel->getQuestions: count = " + this)
                        questionCount.value = this
                        questions.value =
                            app.repository.GetQuestionCoroutine(
                                yearId,
                                chapterId,
                                questionPosition.value!!
                            )
                        // explanation takes the loaded question's mediaUrl through postValue.
                        questions.value?.let { explanation.postValue(it.mediaUrl) }
                    }
                } catch (e: ApiException) {
                    // The ApiException's statusCode is stored as errorMessageRes, so it is used as
                    // a string resource id.
                    isError.set(true)
                    errorMessageRes.set(e.statusCode)
                } catch (e: Throwable) {
                    // Any other failure is logged and shows the generic error string.
                    logger.logError(e)
                    isError.set(true)
                    errorMessageRes.set(R.string.error)
                }
            }
        }
    }

    private fun validateData() {
        isReady.value = true
    }

    interface Navigator {
        fun showNoQuestions()
        fun showResults()
        fun next()
        fun goBack()
        fun close()
    }
}
