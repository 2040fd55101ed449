/*
 * Shows a list of questions and, when one is selected, a dialog with its answer. onCreateView
 * creates the QuestionViewModel and registers this fragment as its selection listener.
 * onActivityCreated then starts loading in the view model's scope and observes its questions
 * LiveData. Each emitted list is turned into Groupie QuestionItem rows that hold the view model,
 * so a tapped row can report back through onQuestionSelected.
 */
package sd.hassabo.apps.miritor.ui.home.questions.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.ButtonListBinding as QuestionsFragmentBinding
import app.questions.QuestionItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import app.questions.viewmodel.QuestionViewModel
import app.questions.viewmodel.QuestionViewModelFactory
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.responses.Question

class QuestionsFragment : Fragment(), DIAware
    , QuestionViewModel.QuestionSelectListener
{


    override val di by closestDI()
    private val factory: QuestionViewModelFactory by instance()
    private lateinit var viewModel: QuestionViewModel
    private lateinit var binding: QuestionsFragmentBinding

    // The dialog shows only the answer text, and its OK button just dismisses it.
    override fun onQuestionSelected(question: Question) {
        MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialogStyle)
                .setMessage(question.answer)
                .setPositiveButton(R.string.ok_label) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The load runs in viewModelScope, not the view's scope, and a new load starts each time
        // onActivityCreated runs.
        viewModel.viewModelScope.launch {
            viewModel.loadQuestions()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. Every
        // emission replaces the adapter with a new one. For example, a list of three questions
        // becomes a fresh adapter with three QuestionItem rows.
        viewModel.questions.observe(viewLifecycleOwner, Observer { questions ->
            binding.itemList.adapter = GroupAdapter<GroupieViewHolder>().apply {
                addAll(questions.map { QuestionItem(it, viewModel) })
            }
        })
    }

    override fun onCreateView(  inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle? ): View? {
        binding= DataBindingUtil.inflate( inflater , R.layout.questions_fragment,container,false)
        // This must run before onActivityCreated, which reads the lateinit viewModel.
        viewModel = ViewModelProvider(this , factory).get(QuestionViewModel::class.java)
        viewModel.listener =this

        binding.viewModel = viewModel
        binding.lifecycleOwner =this

        return binding.root
    }
}
