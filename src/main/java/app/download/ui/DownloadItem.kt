/*
 * Renders one list row by handing the VideoDownload and the shared DownloadViewModel to the row's
 * data binding.
 */
package app.download.ui

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem
import app.binding.ResultBindingBase
import sd.hassabo.apps.miritor.R

class DownloadItem(
    val download: VideoDownload,
    val viewModel: DownloadViewModel
    ) : BindableItem<ViewDataBinding>() {
    override fun getLayout() = R.layout.item_download

    override fun bind(binding: ViewDataBinding, position: Int) {
        // The cast throws ClassCastException unless item_download's binding is a
        // ResultBindingBase.
        binding as ResultBindingBase
        binding.setResultModel(download)
        binding.setStepModel(viewModel)

    }
}
