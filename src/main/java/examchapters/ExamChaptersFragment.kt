/*
 * Shows the exam chapters of one subject with a year filter above them. onCreateView inflates the
 * data-bound layout, gets the view model from the injected factory and registers this fragment as
 * its navigator. onViewCreated then adds the observers and starts the load, so it depends on
 * onCreateView having set viewModel and binding. The year menu always begins with an all-years
 * entry of id 0, followed by the loaded years. Picking a year only records it, and a chapter tap
 * passes the chosen year on.
 */
package examchapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.adapter.ExamYearAdapter
import app.binding.ExamsBindingBase
import app.input.content.CallbackDispatcher
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection
import sd.hassabo.apps.miritor.data.models.ExamYear
import valvavex.ExamChapterViewModel
import valvavex.ValvaVexViewModelFactory

/**
 * The exams tab of a subject's content (argument "SUBJECT_ID"): the subject's chapters and the
 * years of its questions, as "update exams" stored them in Room. The chosen year (every year by
 * default) and a tapped chapter open the exam screen.
 */
class ExamChaptersFragment : Fragment(), DIAware, ExamChapterViewModel.ExamChapterNavigator {

    /**
     * closestDI looks up the container from the nearest DI-aware context around this fragment.
     */
    override val di by closestDI()
    /**
     * Resolved lazily on first access, which happens in onCreateView.
     */
    private val factory: ValvaVexViewModelFactory by instance()

    // Not private: app/input/content/CallbackDispatcher (kind 8, the chapters list) reaches both.
    lateinit var viewModel: ExamChapterViewModel
    lateinit var binding: ExamsBindingBase

    /**
     * newInstance stores the id as an Int, and it is widened to Long here. A fragment without
     * arguments throws, while a missing key reads as 0.
     */
    private val subjectId: Long get() = requireArguments().getInt("SUBJECT_ID").toLong()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.interactive_exams_fragment, container, false)
        // The view model is scoped to this fragment, so yearId and yearName survive a
        // configuration change.
        viewModel = ViewModelProvider(this, factory)[ExamChapterViewModel::class.java]
        // The view model keeps this fragment as its navigator; the field is set again every time
        // the view is recreated.
        viewModel.navigator = this
        binding.setViewModel(viewModel)
        // Using the view's lifecycle stops bound LiveData from updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is reset only while no year is chosen (id 0), so a chosen year keeps its name
        // when the view is recreated.
        if (viewModel.yearId == 0L) viewModel.yearName = getString(R.string.exam_all_years)
        viewModel.chapters.observe(viewLifecycleOwner, CallbackDispatcher(this, 8))
        // The empty state (with its retry button) shows once a load ends with no chapter.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            if (!loading) viewModel.isChaptersEmpty.set(viewModel.chapters.value.isNullOrEmpty())
        }
        // The adapter is rebuilt on every emission. For example, two loaded years give three
        // choices, with all years at position 0.
        viewModel.years.observe(viewLifecycleOwner) { years ->
            val choices = mutableListOf(ExamYear(0, getString(R.string.exam_all_years)))
            choices.addAll(years)
            binding.yearAutoCompleteTextView.setAdapter(ExamYearAdapter(requireContext(), choices))
            // Passing false stops the view from filtering the list by the label being set, so
            // every choice stays offered.
            binding.yearAutoCompleteTextView.setText(viewModel.yearName, false)
            // Marked as loaded only when at least one year came back; the all-years entry is not
            // counted.
            viewModel.isYearsLoaded.set(years.isNotEmpty())
        }
        // Choosing a year does not reload the chapters; it only changes what onExamChapterClick
        // passes on.
        binding.yearAutoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            val year = parent.getItemAtPosition(position) as ExamYear
            viewModel.yearId = year.id
            viewModel.yearName = year.name
        }
        // Retry reloads with the same subject id.
        view.findViewById<View>(R.id.errorButton).setOnClickListener { viewModel.load(subjectId) }
        // Runs every time the view is created, including when the user returns to this screen.
        viewModel.load(subjectId)
    }

    override fun onExamChapterClick(item: ExamChapterProjection?) {
        if (item == null) return
        // yearId 0 is passed on unchanged when all years are chosen.
        findNavController().navigate(
            R.id.actionContentToMideVo, bundleOf(
                "chapterId" to item.id,
                "chapterName" to item.name,
                "subjectName" to item.subjectName,
                "yearName" to viewModel.yearName,
                "yearId" to viewModel.yearId
            )
        )
    }

    companion object {
        /** The exams tab of the subject [subjectId]. */
        fun newInstance(subjectId: Int) = ExamChaptersFragment().apply {
            arguments = bundleOf("SUBJECT_ID" to subjectId)
        }
    }
}
