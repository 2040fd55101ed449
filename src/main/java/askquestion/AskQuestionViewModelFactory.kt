/*
 * Gives ViewModelProvider an AskQuestionViewModel built from the three dependencies this factory
 * holds.
 */
package askquestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.QuestionRepository
import app.util.SessionPrefs

@Suppress("UNCHECKED_CAST")
class AskQuestionViewModelFactory(
    private val repository: QuestionRepository,
    private val sharedPref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not checked: every call builds a new AskQuestionViewModel cast to T, so this
     * factory fits only that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AskQuestionViewModel(repository, sharedPref, logger) as T
}
