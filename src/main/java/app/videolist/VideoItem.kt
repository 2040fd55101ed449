/*
 * One list row that binds a Video and the model into the item_video layout and wires the action
 * button to the model's listener, which the fragment sets to itself.
 */
package app.videolist

import androidx.databinding.ViewDataBinding

import com.xwray.groupie.databinding.BindableItem

import databinding.ItemVideoBinding

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Video

/**
 * video is the same object updateItem mutates, so download state written there shows on the next
 * redraw of this row.
 */
class VideoItem(val video: Video, private val viewModel: VideoViewModel?) : BindableItem<ViewDataBinding>() {

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun getLayout(): Int = R.layout.item_video

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as ItemVideoBinding).apply {
            this.video = this@VideoItem.video
            this.viewModel = this@VideoItem.viewModel
            // Downloaded videos open directly, others start downloading.
            actionButton.setOnClickListener {
                val listener = this@VideoItem.viewModel?.view
                // downloaded is read at click time, so a row marked Completed opens even before it
                // is rebound; with no model or no listener the click does nothing.
                if (this@VideoItem.video.downloaded) {
                    listener?.openVideo(this@VideoItem.video)
                } else {
                    // position is the adapter position at bind time and becomes the download tag
                    // that updateItem later resolves.
                    listener?.downloadVideo(this@VideoItem.video, position)
                }
            }
        }
    }

}
