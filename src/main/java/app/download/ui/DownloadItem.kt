package app.download.ui

import androidx.databinding.ViewDataBinding
import app.binding.ResultBindingBase
import sd.hassabo.apps.miritor.R

class DownloadItem(
    val download: VideoDownload,
    val viewModel: DownloadViewModel
    ) : va.a_2() {
    override fun e() = R.layout.item_download

    /**
     * The layout's binding must be a ResultBindingBase, or the cast throws.
     */
    override fun d(binding: ViewDataBinding, position: Int) {
        binding as ResultBindingBase
        binding.resultModel = download
        binding.stepModel = viewModel

    }
}
