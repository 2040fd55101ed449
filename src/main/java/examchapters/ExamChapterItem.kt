/*
 * A Groupie row that binds one chapter projection and the shared view model into a data-bound
 * layout. bind only sets these two variables; the layout's own expressions decide what is shown.
 */
package examchapters

import app.binding.ExamChapterItemBaseBinding
import com.xwray.groupie.databinding.BindableItem
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection
import valvavex.ExamChapterViewModel

/** One chapter row of the exams page (item_exam_chapter); a tap goes to the view model's navigator. */
class ExamChapterItem(
    private val chapter: ExamChapterProjection,
    private val viewModel: ExamChapterViewModel
) : BindableItem<ExamChapterItemBaseBinding>() {

    override fun bind(viewBinding: ExamChapterItemBaseBinding, position: Int) {
        viewBinding.setItem(chapter)
        viewBinding.setViewModel(viewModel)
    }

    /**
     * Groupie uses the layout id as the view type by default, so all chapter rows share recycled
     * views.
     */
    override fun getLayout(): Int = R.layout.item_exam_chapter
}
