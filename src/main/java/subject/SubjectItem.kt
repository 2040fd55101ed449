/*
 * Groupie item that binds one Subject and an optional SubjectViewModel into the item_subject
 * layout's binding. The view model may be null, and it is passed to the binding as given.
 */
package subject

import com.xwray.groupie.databinding.BindableItem
import app.binding.SubjectItemBinding
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.Subject

class SubjectItem(
    private val subject: Subject,
    private val viewModel: SubjectViewModel?
) : BindableItem<SubjectItemBinding>() {
    override fun bind(viewBinding: SubjectItemBinding, position: Int) {
        viewBinding.setSubject(subject)
        viewBinding.setViewModel(viewModel)
    }

    override fun getLayout(): Int = R.layout.item_subject
}
