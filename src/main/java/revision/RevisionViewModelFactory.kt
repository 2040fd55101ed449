/*
 * Creates a RevisionViewModel from the repository, storage helper and logger it holds.
 */
package revision

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.RevisionRepository
import app.util.AppStorage

class RevisionViewModelFactory(
    private val repo: RevisionRepository,
    private val fileHelper: AppStorage,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast is unchecked, so it returns a RevisionViewModel whatever class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RevisionViewModel(repo, fileHelper, logger) as T
    }
}
