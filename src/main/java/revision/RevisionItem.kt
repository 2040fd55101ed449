/*
 * Binds one revision and the shared view model into an item_revision row for Groupie. Its download
 * button sends the revision and the position it was bound at to the view model's listener, and
 * RevisionFragment uses that position as the download id.
 */
package revision

import android.view.View
import app.binding.RevisionItemBinding
import com.xwray.groupie.databinding.BindableItem
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Revision

class RevisionItem(val revision: Revision, val viewModel: RevisionViewModel?) : BindableItem<RevisionItemBinding>() {

    override fun bind(viewBinding: RevisionItemBinding, position: Int) {
        viewBinding.revision = revision
        viewBinding.viewModel = viewModel
        viewBinding.mDownloadButton.setOnClickListener(DownloadCallbacks(revision, position))

    }

    override fun getLayout(): Int = R.layout.item_revision

    /** The row's download button: asks the revisions page to download this row's revision. */
    inner class DownloadCallbacks(private val revision: Revision, private val position: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            // Does nothing when the view model or its listener is null.
            viewModel?.listener?.onRevisionProgress(revision, position)
        }
    }

}
