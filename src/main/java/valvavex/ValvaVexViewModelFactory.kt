package valvavex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.InteractiveExamRepository
import app.util.AppStorage
import app.logging.LetsLogger

class ValvaVexViewModelFactory(private val repository: InteractiveExamRepository,
                                       private val fileHelper: AppStorage,
                                       private val logger: LetsLogger) : ViewModelProvider.NewInstanceFactory() {
    /**
     * This always builds this view model whatever class is asked for; the cast holds only when
     * modelClass is ValvaVexViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ExamChapterViewModel(repository, fileHelper, logger) as T
    }

}
