package app.download.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import download.DownloadManager

/**
 * this factory exists because we pass the downloader as a parameter needed by the DownloadViewModel
 */
class DownloadViewModelFactory(
    val downloader: DownloadManager
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never checked. Requesting any other ViewModel type still yields a
     * DownloadViewModel, which fails where it is used as that other type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // as casts the object instance to the ViewModel type
        return DownloadViewModel(downloader) as T
    }
}
