/*
 * Hosts a data-bound form for asking a question, backed by an AskQuestionViewModel created in
 * onCreateView. The fragment registers itself as the view model's MessageListener, so the view
 * model can show a toast, hide the keyboard, or close the screen through it. onCreateView must set
 * the listener and subjectId before the binding receives the view model.
 */
package sd.hassabo.apps.miritor.ui.home.questions.ask

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import askquestion.AskQuestionFragmentArgs
import askquestion.AskQuestionViewModel
import askquestion.AskQuestionViewModelFactory
import app.binding.AskQuestionFragmentBinding
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.ui.BaseFragment
import app.util.hideKeyboard
import app.util.showToast

class AskQuestionFragment : BaseFragment(), DIAware ,AskQuestionViewModel.MessageListener{

     /**
      * The factory and appContext delegates below are resolved from this DI container.
      */
     override val di by closestDI()

    private val factory: AskQuestionViewModelFactory by instance()

    private val appContext: Context by instance()

    /**
     * Reads the navigation arguments passed to this destination; only subjectId is used.
     */
    private val navArgs: AskQuestionFragmentArgs by navArgs()

    private lateinit var binding: AskQuestionFragmentBinding
    private lateinit var viewModel: AskQuestionViewModel

    /**
     * msg is a string resource id; the early return skips the toast when the base-class visibility
     * check fails.
     */
    override fun showMessage(msg: Int) {
        if (!isAttachedAndVisible()) return

        appContext.showToast(getString(msg))
    }

    /**
     * The keyboard is hidden before popping, while binding.scrollView still belongs to this
     * screen.
     */
    override fun cancel() {
        closeKeyboard()
        findNavController().popBackStack()
    }

    override fun closeKeyboard() {
        // Uses the lateinit binding, so this works only after onCreateView has run.
        hideKeyboard(requireContext(), binding.scrollView)
    }


    override fun onCreateView(  inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle? ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.ask_question_fragment,container,false
        )

        // The view model is scoped to this fragment. The listener is reassigned on every view
        // creation so callbacks reach the current fragment.
        viewModel = ViewModelProvider(this , factory).get(AskQuestionViewModel::class.java)
        viewModel.listener =this
        viewModel.subjectId=navArgs.subjectId

        binding.setViewModel(viewModel)
        // Lets bound LiveData expressions update the layout.
        binding.lifecycleOwner =this

        return binding.root
    }



}
