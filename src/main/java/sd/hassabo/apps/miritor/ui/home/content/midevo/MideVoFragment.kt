/*
 * Runs one exam session. onCreateView inflates the data binding, gets the view model from the
 * injected factory and makes this fragment its navigator. onViewCreated attaches observers for the
 * question, the question count and the progress. next records the answer, then moves and reloads
 * with the same chapter and year; goBack only moves. The view model outlives configuration
 * changes, so a question it already holds is not fetched again.
 */
package sd.hassabo.apps.miritor.ui.home.content.midevo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.QuestionDetailBinding
import app.exam.question.ExamQuestion2
import app.input.content.CallbackDispatcher
import app.tags.MathQuestionTag
import app.util.scrollToView
import midevo.MideVoFragmentArgs
import midevo.MideVoViewModel
import midevo.MideVoViewModelFactory
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.CorrectAnswer
import ui.listeners.MultiListener

/**
 * The exam screen of a chapter (and year; 0 is every year): one question at a time, rendered by
 * ui.listeners.MultiListener (switch 5), the progress bar by app.input.content.CallbackDispatcher
 * (kind 9). Next checks the answer given and moves on; past the last question the results show.
 */
class MideVoFragment : Fragment(), DIAware, MideVoViewModel.Navigator {

    override val di by closestDI()
    private val factory: MideVoViewModelFactory by instance()

    // Not private: MultiListener, AnswerClickListener and CallbackDispatcher reach them.
    lateinit var binding: QuestionDetailBinding
    lateinit var viewModel: MideVoViewModel

    /** A right-to-left page around an option's text, for its MathView. */
    val htmlTemplate = "<html dir=\"rtl\"><body dir=\"rtl\" style=\"margin:0;color:black;\">%s</body></html>"

    private val args by lazy { MideVoFragmentArgs.fromBundle(requireArguments()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.run_exam_fragment, container, false)
        // The view model is scoped to this fragment, so the same instance and its state come back
        // after a rotation.
        viewModel = ViewModelProvider(this, factory)[MideVoViewModel::class.java]
        viewModel.navigator = this
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.message.value = args.chapterName
        viewModel.questions.observe(viewLifecycleOwner, MultiListener(this, 5))
        viewModel.questionCount.observe(viewLifecycleOwner, CallbackDispatcher(this, 9))
        viewModel.progress.observe(viewLifecycleOwner) { binding.progressBar.progress = it.toFloat() }
        // Loads only while no question is held. After a rotation, the kept question reaches the
        // screen through its observer instead.
        if (viewModel.questions.value == null) load()
    }

    private fun load() = viewModel.getQuestions(args.chapterId, args.yearId)

    /** Hides the options, matching rows and explanation of the question shown before. */
    fun clearAnswers() {
        // Each frame is hidden, its tag removed and its background reset. This way, selections and
        // tags left by the previous question never count in chosenAnswers.
        for (i in 0 until binding.explanationContainer.childCount) {
            val frame = binding.explanationContainer.getChildAt(i)
            frame.visibility = View.GONE
            frame.tag = null
            frame.background = ContextCompat.getDrawable(requireContext(), R.drawable.question_textview_background)
        }
        binding.optionsContainer.removeAllViews()
        binding.optionsContainer.visibility = View.GONE
        binding.container.visibility = View.GONE
    }

    /** The answer given: the chosen option's value, or the answer value picked per matching row. */
    private fun chosenAnswers(question: ExamQuestion2): List<Int?> = when (question.type) {
        // For types 0 and 2, the selected frames' tags give the answer: a tag named radioButton3,
        // for example, gives 3. Frames without a MathQuestionTag are skipped, so a cleared frame
        // never counts.
        0, 2 -> (0 until binding.explanationContainer.childCount)
            .mapNotNull { binding.explanationContainer.getChildAt(it).tag as? MathQuestionTag }
            .filter { it.selected }
            .map { it.tagName.removePrefix("radioButton").toInt() }
        // For type 1, every spinner under the options, at any depth, gives its selected value. A
        // value of -1, or no selection, becomes null, so the list keeps one entry per row in
        // order.
        1 -> spinners(binding.optionsContainer).map { (it.selectedItem as CorrectAnswer?)?.value?.takeIf { v -> v != -1 } }
        else -> emptyList()
    }

    /**
     * Walks the view tree depth first, so the spinners come in layout order.
     */
    private fun spinners(view: View): List<Spinner> = when (view) {
        is Spinner -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { spinners(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun showMessage(text: String) {
        requireView().findViewById<TextView>(R.id.exam_message).apply {
            this.text = text
            visibility = View.VISIBLE
        }
        binding.contentScroll.visibility = View.GONE
        binding.backButton.visibility = View.GONE
        binding.nextButton.visibility = View.GONE
    }

    override fun showNoQuestions() = showMessage(getString(R.string.exam_no_questions))

    override fun showResults() {
        binding.progressBar.progress = binding.progressBar.max
        // Right answers are the results whose value is true: 7 true out of 10 gives 7 and 10 for
        // the text.
        showMessage(getString(R.string.exam_results, viewModel.results.count { it.value }, viewModel.results.size))
    }

    override fun next() {
        val question = viewModel.questions.value ?: return
        viewModel.checkAnswer(question, chosenAnswers(question))
        // If move(1) reports no further question, the results are shown instead of loading. The
        // answer just given was already checked above.
        if (viewModel.move(1)) load() else showResults()
    }

    override fun goBack() {
        // When move(-1) reports false, nothing is loaded and the question stays.
        if (viewModel.move(-1)) load()
    }

    override fun close() {
        findNavController().popBackStack()
    }

    /** Shows the right answer and the explanation of the question shown. */
    override fun showHint() {
        val question = viewModel.questions.value ?: return
        // The right answers' labels are joined with an Arabic comma, and a null label adds an
        // empty entry.
        binding.explanationText.text =
            getString(R.string.exam_right_answer, question.correctAnswers.joinToString("، ") { it.label.orEmpty() })
        // The explanation is wrapped in the right-to-left page before it reaches the MathView.
        binding.questionMath.setDisplayText(htmlTemplate.format(question.answerExplanation))
        binding.container.visibility = View.VISIBLE
        scrollToView(binding.contentScroll, binding.container)
    }
}
