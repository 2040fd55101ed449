/*
 * Builds QuestionViewModel with the repository, session preferences and logger it needs, which the
 * default factory cannot supply. create ignores modelClass, so any requested class receives a
 * QuestionViewModel under an unchecked cast.
 */
package app.questions.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logging.LetsLogger
import app.repository.QuestionRepository
import app.util.SessionPrefs

@Suppress("UNCHECKED_CAST")
class QuestionViewModelFactory(
    private val repo: QuestionRepository,
    private val sharedPref: SessionPrefs,
    private val logger: LetsLogger
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return QuestionViewModel(repo, sharedPref, logger) as T
    }
}
