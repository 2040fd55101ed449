package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import askquestion.AskQuestionViewModelFactory as QuizViewModelFactory
import app.repository.QuestionRepository
import app.util.SessionPrefs

/**
 * Same three dependencies as SessionModule, in the same order, but builds QuizViewModelFactory.
 */
object ProviderSetModule : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val questionRepository: QuestionRepository = instance()
        val sessionManager: SessionPrefs = instance()
        val streamPipeline: LetsLogger = instance()

        QuizViewModelFactory(questionRepository,sessionManager,streamPipeline)
    }
}
