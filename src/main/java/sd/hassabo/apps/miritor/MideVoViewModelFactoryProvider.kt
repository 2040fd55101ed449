/*
 * Passes the container's InteractiveExamRepository and LetsLogger to MideVoViewModelFactory, which
 * this file imports under the alias InteractiveExamViewModelFactory; a new factory is built on
 * each invoke.
 */
package sd.hassabo.apps.miritor

import midevo.MideVoViewModelFactory as InteractiveExamViewModelFactory
import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.InteractiveExamRepository

/**
 * Builds InteractiveExamViewModelFactory; InteractiveExamRepository and LetsLogger must already be
 * bound, or resolution fails.
 */
object MideVoViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val questionRepository: InteractiveExamRepository = instance()
        val logger: LetsLogger = instance()

        // Returned as Any and cast back to MideVoViewModelFactory by the application's binding.
        InteractiveExamViewModelFactory(questionRepository, logger)
    }
}
