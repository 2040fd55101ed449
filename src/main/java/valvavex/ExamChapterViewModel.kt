/*
 * Keeps the exams page's state across configuration changes. It holds LiveData lists for chapters
 * and years with loading and error flags, observable flags the layout binds to, and the picked
 * year. load starts the loading coroutine in viewModelScope, so the coroutine is cancelled when
 * the view model is cleared. The coroutine receives this view model and fills its fields.
 */
package valvavex

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import app.util.AppStorage
import kotlinx.coroutines.launch
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection
import sd.hassabo.apps.miritor.data.models.ExamYear

/**
 * The exams page of a subject (interactive_exams_fragment): its chapters and the years of its
 * questions, both read from Room by ValvaVexLoadDataCoroutine, and the year the user picked.
 * Year id 0 stands for every year.
 */
class ExamChapterViewModel(
    val repository: InteractiveExamRepository,
    private val fileHelper: AppStorage,
    val logger: LetsLogger
) : ViewModel() {

    /**
     * The screen that handles a chapter tap; null while none is set.
     */
    @JvmField var navigator: ExamChapterNavigator? = null

    val isLoading = MutableLiveData(false)
    val hasError = MutableLiveData(false)
    val errorMessageId = MutableLiveData(R.string.error)
    val chapters = MutableLiveData<List<ExamChapterProjection>>(emptyList())
    val years = MutableLiveData<List<ExamYear>>(emptyList())

    @JvmField val isChaptersEmpty = ObservableBoolean(false)
    @JvmField val isYearsLoaded = ObservableBoolean(false)
    @JvmField val yearTextViewId = ObservableInt(R.string.exam_select_year)

    /**
     * Starts at 0, every year, until a year is picked.
     */
    var yearId = 0L
    var yearName = ""

    fun load(subjectId: Long) {
        viewModelScope.launch { ValvaVexLoadDataCoroutine(this@ExamChapterViewModel, subjectId)() }
    }

    interface ExamChapterNavigator {
        fun onExamChapterClick(item: ExamChapterProjection?)
    }
}
