/*
 * One Groupie row for the questions list. bind hands the question and the shared view model to the
 * binding on every bind, so a recycled row shows its current position's question. getLayout tells
 * the adapter which layout to inflate.
 */
package app.questions

import app.binding.QuestionItemBinding
import app.questions.viewmodel.QuestionViewModel
import com.xwray.groupie.databinding.BindableItem
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.responses.Question

/** One row of "my questions" (item_question); a tap on an answered row opens its answer. */
class QuestionItem(
    private val question: Question,
    private val viewModel: QuestionViewModel
) : BindableItem<QuestionItemBinding>() {

    override fun bind(viewBinding: QuestionItemBinding, position: Int) {
        viewBinding.setQuestion(question)
        viewBinding.setViewModel(viewModel)
    }

    override fun getLayout(): Int = R.layout.item_question
}
