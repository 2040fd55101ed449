/*
 * Builds SubjectViewModel from its two repositories, logger and session preferences. It ignores
 * modelClass and always returns a SubjectViewModel, so it serves only requests for that class.
 */
package subject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.InteractiveExamRepository
import app.repository.SubjectRepository
import app.util.SessionPrefs

@Suppress("UNCHECKED_CAST")
class SubjectViewModelFactory(
    private val repository: SubjectRepository,
    private val logger: LetsLogger,
    private val interactiveExamRepository: InteractiveExamRepository,
    private val pref: SessionPrefs
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SubjectViewModel(repository, logger, interactiveExamRepository, pref) as T
    }
}
