package midevo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository

class MideVoViewModelFactory(
    private val repo: InteractiveExamRepository,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Every requested class gets a MideVoViewModel. A different modelClass fails only where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MideVoViewModel(repo, logger) as T
    }


}
