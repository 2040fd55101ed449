/*
 * Collects four dependencies from the container and builds a SubjectViewModelFactory from them
 * each time it is invoked; a missing binding for any of them makes that call throw.
 */
package sd.hassabo.apps.miritor

import app.logging.LetsLogger
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import app.repository.InteractiveExamRepository
import app.repository.SubjectRepository
import subject.SubjectViewModelFactory
import app.util.SessionPrefs

/**
 * sessionRepository here is an InteractiveExamRepository. SubjectViewModelFactory takes subject
 * repository, logger, InteractiveExamRepository and SessionPrefs, in that order.
 */
object SubjectViewModelFactoryProvider : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(context: NoArgBindingDI<Any>): Any = with(context) {
        val subjectRepository: SubjectRepository = instance()
        val logger: LetsLogger = instance()
        val sessionRepository: InteractiveExamRepository = instance()
        val sharedPref: SessionPrefs = instance()

        // InteractiveExamRepository is the application's singleton, so this factory shares the
        // instance that the interactive-exam factory receives.
        SubjectViewModelFactory(subjectRepository, logger,sessionRepository,sharedPref)
    }
}
