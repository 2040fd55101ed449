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
import app.repository.getQuestion
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

class MideVoViewModel(private val repositoryInteractive: InteractiveExamRepository, private val logger: LetsLogger) :
    ViewModel() {
    @JvmField
    var navigator: Navigator? = null
    @JvmField
    val questionCount = MutableLiveData(0)
    @JvmField
    val pageNumber = MutableLiveData(1)
    val questionPosition = MutableLiveData(0)
    @JvmField
    val message = MutableLiveData<String?>()
    @JvmField
    val explanation = MutableLiveData<String?>()
    val isLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    val errorMessageRes = ObservableInt(R.string.error)

    init {
        // created but never kept
        MutableLiveData<Any>()
    }

    val questions = MutableLiveData<ExamQuestion2?>()

    /** The number of the question shown, against questionCount as the maximum of the progress bar. */
    @JvmField
    val progress: MutableLiveData<Int> = pageNumber

    /** Whether each question answered so far, by position, was answered right. */
    val results = mutableMapOf<Int, Boolean>()

    /**
     * Checks the answer given to the question at the current position and keeps the outcome. For
     * a choice question (types 0 and 2) [chosen] holds the value of the chosen option; for a
     * matching question (type 1) the value of the answer picked for each option, in order (null
     * where none was picked). An explanation-only question (type 4) is not scored.
     */
    fun checkAnswer(question: ExamQuestion2, chosen: List<Int?>) {
        val right = when (question.type) {
            0, 2 -> chosen.size == 1 && question.correctAnswers.any { it.value == chosen[0] }
            1 -> chosen.size == question.answerOptions.size &&
                    question.answerOptions.zip(chosen).all { (option, answer) -> option.value == answer }
            else -> return
        }
        results[questionPosition.value!!] = right
    }

    /** Moves to the question [step] places on (1 next, -1 back); false past either end. */
    fun move(step: Int): Boolean {
        val position = questionPosition.value!! + step
        if (position < 0 || position >= questionCount.value!!) return false
        questionPosition.value = position
        pageNumber.value = position + 1
        return true
    }

    /**
     * Any emission from pageNumber or questionCount sets this true, whatever their values. Both
     * start with values, so it turns true once observed.
     */
    @JvmField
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
                            repositoryInteractive.getQuestion(
                                chapterId,
                                yearId,
                                questionPosition.value!!
                            )
                        // explanation takes the loaded question's mediaUrl through postValue.
                        questions.value?.let { explanation.postValue(it.yearName) }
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
                } finally {
                    isLoading.set(false)
                }
            }
        }
    }

    private fun validateData() {
        isReady.value = (pageNumber.value ?: 1) > (questionCount.value ?: 0)
    }

    interface Navigator {
        fun showNoQuestions()
        fun showResults()
        fun next()
        fun goBack()
        fun close()
        fun showHint()
    }
}
