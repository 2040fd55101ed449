/*
 * Resolves a QuestionRepository, SessionPrefs and LetsLogger from the container. It passes them,
 * in that order, to a new AskQuestionViewModelFactory whenever the application's provider binding
 * for that factory is requested.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import askquestion.AskQuestionViewModelFactory
import app.repository.QuestionRepository
import app.util.SessionPrefs

/**
 * Same three dependencies as QuestionViewModelFactoryProvider, in the same order, but builds
 * AskQuestionViewModelFactory.
 */
object AskQuestionViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val questionRepository: QuestionRepository = instance()
        val sessionManager: SessionPrefs = instance()
        val streamPipeline: LetsLogger = instance()

        // Returned as Any; the application's binding casts it back to AskQuestionViewModelFactory.
        AskQuestionViewModelFactory(questionRepository,sessionManager,streamPipeline)
    }
}
