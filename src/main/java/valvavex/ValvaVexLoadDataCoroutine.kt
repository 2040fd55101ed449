/*
 * Loads an exam's chapters and then its years into the view model's LiveData on the IO dispatcher,
 * setting the loading and error flags around the work. If the chapters request fails, the years
 * request is skipped. An API error posts its status code as the message id; any other error is
 * logged and reported with the generic error string.
 */
package valvavex

import app.repository.getSubjectChapters
import app.repository.getYears
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.util.ApiException

class ValvaVexLoadDataCoroutine internal constructor(private val viewModel: ExamChapterViewModel, private val examId: Long) {
    suspend operator fun invoke() {
        viewModel.isLoading.postValue(true)
        viewModel.hasError.postValue(false)
        try {
            // These calls use setValue, so the coroutine has to run on the main thread; clearing
            // the lists first stops old data showing during a reload.
            viewModel.chapters.value = emptyList()
            viewModel.years.value = emptyList()
            val chapters = withContext(Dispatchers.IO) {
                viewModel.repository.getSubjectChapters(examId)
            }
            viewModel.chapters.value = chapters
            val years = withContext(Dispatchers.IO) {
                viewModel.repository.getYears(examId)
            }
            viewModel.years.value = years
        } catch (e: ApiException) {
            viewModel.hasError.postValue(true)
            viewModel.errorMessageId.postValue(e.statusCode)
        } catch (ex: Throwable) {
            viewModel.logger.logError(ex)
            viewModel.hasError.postValue(true)
            viewModel.errorMessageId.postValue(R.string.error)
        } finally {
            viewModel.isLoading.postValue(false)
        }
    }
}
