/*
 * Builds QuestionViewModelFactory from the container's QuestionRepository, SessionPrefs and
 * LetsLogger, resolved afresh on each invoke.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.questions.viewmodel.QuestionViewModelFactory
import app.repository.QuestionRepository
import app.util.SessionPrefs

/**
 * sessionManager is a SessionPrefs and streamPipeline a LetsLogger; the ask-question provider
 * resolves the same three types.
 */
object QuestionViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val questionRepository: QuestionRepository = instance()
        val sessionManager: SessionPrefs = instance()
        val streamPipeline: LetsLogger = instance()

        // Returned as Any; the application's provider binding casts it to
        // QuestionViewModelFactory, so a wrong type only fails at that cast.
        QuestionViewModelFactory(questionRepository, sessionManager, streamPipeline)
    }
}
