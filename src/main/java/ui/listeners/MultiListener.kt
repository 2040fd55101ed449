/*
 * One object serves as an ExoPlayer listener event, a Play Services task completion listener and a
 * LiveData observer. It holds only the target and switchId given at construction, and each
 * callback casts target to the type that callback expects. For invoke and onChanged, switchId also
 * picks the branch. The results go to player listeners, to HomeActivity preferences and dialogs,
 * or to fragment views and view models. Any target that does not match the chosen branch throws
 * ClassCastException at the cast.
 */
package ui.listeners

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.CorrectAnswerAdapter
import app.download.ui.viewItemsTask
import app.exam.question.ExamQuestion2 as Question
import app.tags.MathQuestionTag
import app.util.IoCoroutineBlock
import app.util.scrollToView
import app.util.setHtmlText
import app.util.showSnackbar
import com.google.android.exoplayer2.Player as j_2
import katex.hourglass.`in`.mathlib.MathView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import midevo.AnswerClickListener
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.models.CorrectAnswer
import sd.hassabo.apps.miritor.ui.home.HomeActivity
import sd.hassabo.apps.miritor.ui.home.content.midevo.MideVoFragment
import sd.hassabo.apps.miritor.ui.home.download.DownloadFragment
import sd.hassabo.apps.miritor.ui.home.subscribe.syber.confirm.SyberConfirmFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ui.home.listeners.DialogDismissListener

/**
 * Used multiple listeners for a class and it can be extend multiple of them using a switch
 */
class MultiListener(
    val target: Any,
    val switchId: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any>,
    OnCompleteListener<Any?>, Observer<Any?> {

    /**
     * Called once per registered listener, with p0 being that listener.
     */
    override fun invoke(p0: Any) {
        // With switchId 0, the target must be a Player and its current available commands are
        // forwarded; with any other value, the target must be a Metadata object and is passed to
        // onMetadata.
        when(this.switchId){
            0->{
                val f : j_2 = this.target as j_2
                val p : j_2.Listener = p0 as j_2.Listener
                p.onAvailableCommandsChanged(f.availableCommands);
            }
            else ->{
                val f : com.google.android.exoplayer2.metadata.Metadata = this.target as com.google.android.exoplayer2.metadata.Metadata
                val p : j_2.Listener = p0 as j_2.Listener
                p.onMetadata(f);
            }
        }

    }

    /**
     * Ignores switchId: the target is always cast to HomeActivity.
     */
    override fun onComplete(p0: com.google.android.gms.tasks.Task<Any?>) {
        val activity : HomeActivity = this.target as HomeActivity
        val taskSnapshot: com.google.android.gms.tasks.Task<Any?> = p0
        if (taskSnapshot.isSuccessful) {
            val token =
                taskSnapshot.result as kotlin.String
            val e2 =  activity.pref
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            e2.prefs.edit().putString("TOKEN_AUTH_FIREBASE", token).apply()
            Log.d("AppLog", "Token saved");
        } else {
            // A failure with no exception still shows the dialog but logs nothing.
            val e = taskSnapshot.exception
            if (e != null) {
                activity.logger.logError(e);
            }
            // Skips the dialog while the activity is finishing, since a dialog shown on a
            // finishing window can fail to attach.
            if (!activity.isFinishing) {
                val ab = MaterialAlertDialogBuilder(activity)
                ab.setTitle(R.string.error)
                ab.setMessage(R.string.google_play_services_required)
                ab.setPositiveButton(R.string.ok_label, DialogDismissListener.HOME_DISMISS)
                ab.show()
            }
        }
    }

    /**
     * Casts the target to FlacStreamMetadata and returns getSampleNumber for p0, unchanged.
     */
    fun a(p0: Long): Long {
        return (this.target as com.google.android.exoplayer2.extractor.FlacStreamMetadata).getSampleNumber(p0)
    }

    /**
     * switchId picks the target type: 5 is MideVoFragment, 6 is DownloadFragment, and any other
     * value is SyberConfirmFragment. A mismatched target throws ClassCastException.
     */
    override fun onChanged(p0: Any?) {
        when(this.switchId){
            5 -> {
                val query = this.target as MideVoFragment
                // A null question makes the whole branch do nothing.
                val q =p0 as Question?;
                if (q != null) {
                    // Type 4 shows only the explanation; types 0 and 2 also fill answer frames;
                    // type 1 builds a matching list with spinners. Any other type only casts.
                    when(q.type){
                        4 ->{
                            query.clearAnswers()
                            // The text comes from the view model's current question, not from q; q
                            // only selects the branch.
                            val form = query.viewModel.questions.value
                            if (form != null) {
                                // Wraps the trimmed content in a right-to-left HTML page whose
                                // images are inline and at least full width.
                                query.binding.explanationMath.setDisplayText("<html dir=\"rtl\" style=\"margin:0;padding\"><head><style>img{display: inline !important;height: auto !important;min-width: 100% !important;}</style></head><body dir=\"rtl\" style=\"color:black !important;\">"
                                    + form.contentTxt.trim() + "</body></html>");
                            }
                            // In this branch the scroll runs even when no question is loaded.
                            scrollToView(query.binding.contentScroll, query.binding.explanationMath)
                        }
                        0, 2 -> {
                            query.clearAnswers()
                            val form = query.viewModel.questions.value
                            if (form != null) {
                                query.binding.explanationMath.setDisplayText("<html dir=\"rtl\" style=\"margin:0;padding\"><head><style>img{display: inline !important;height: auto !important;min-width: 100% !important;}</style></head><body dir=\"rtl\" style=\"color:black !important;\">"
                                    + form.contentTxt.trim() + "</body></html>");
                                // The answer frames are numbered from 1 in the layout
                                var count = 0
                                // A null answerOptions list leaves every frame as it is.
                                form.answerOptions?.let { answer ->
                                    answer.toMutableList().forEach {
                                        // count is raised before the lookup, so the first option
                                        // maps to frameView1. For example, three options fill
                                        // frameView1, frameView2 and frameView3.
                                        count++
                                        val id = query.resources.getIdentifier(
                                            "frameView$count","id", query.requireActivity().packageName
                                        )
                                        //MathView
                                        val frame = query.view?.findViewById<FrameLayout>(id)
                                        frame?.visibility = View.VISIBLE
                                        // The tag records the option value with a radioButton
                                        // prefix, so a value of 3 gives radioButton3, and the flag
                                        // starts false.
                                        frame?.tag =  MathQuestionTag(false,"radioButton"+ it.value)
                                        val mathView : MathView = frame?.getChildAt(0) as MathView
                                        val label = it.label
                                        if (label != null) {
                                            // The label is placed in the fragment's htmlTemplate
                                            // through String.format; a null label leaves the
                                            // view's earlier text.
                                            mathView.setDisplayText(query.htmlTemplate.format(label.trim()))
                                        }
                                        mathView.settings.setDisplayZoomControls(false)
                                        // Eight zero hex digits give a fully transparent ARGB
                                        // background.
                                        mathView.setViewBackgroundColor(Color.parseColor("#00000000"))
                                        mathView.isClickable = true
                                        // Each option gets its own AnswerClickListener bound to
                                        // the fragment.
                                        mathView.setOnClickListener(AnswerClickListener(query))
                                    }
                                }
                                // Unlike type 4, this branch scrolls only when a question is
                                // loaded.
                                scrollToView(query.binding.contentScroll, query.binding.explanationMath)
                            }
                        }
                        1 -> {
                            query.clearAnswers()
                            // If no question is loaded, string concatenation inserts the text null
                            // into the body.
                            query.binding.explanationMath.setDisplayText("<html dir=\"rtl\" style=\"margin:0;padding\"><head><style>img{display: inline !important;height: auto !important;min-width: 100% !important;}</style></head><body dir=\"rtl\" style=\"color:black !important;\">"
                                + query.viewModel.questions.value?.contentTxt?.trim() + "</body></html>");
                            // The outer vertical container holds one row per option and is added
                            // to optionsContainer only after all rows are built.
                            val line = LinearLayout(query.requireContext())
                            val goal1 = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            line.layoutParams = goal1
                            line.orientation = LinearLayout.VERTICAL
                            line.tag = "matchContainer"

                            val form = query.viewModel.questions.value
                            if (form != null) {
                                form.answerOptions?.let {
                                    it.toMutableList().forEach {
                                        val layout = LinearLayout(query.requireContext())
                                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                        layout.layoutParams = layoutParams
                                        layout.orientation = LinearLayout.VERTICAL

                                        val textView = TextView(query.requireContext())
                                        val params = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                        )
                                        // getDimension returns pixels as a float, and toInt drops
                                        // the fraction.
                                        val margin =
                                            query.resources.getDimension(R.dimen.diem_10).toInt();
                                        params.setMargins(0,0,0,margin)
                                        textView.layoutParams = params
                                        // The padding is 35 raw pixels on each side, not
                                        // density-scaled.
                                        textView.setPadding(35,35,35,35)
                                        textView.typeface = ResourcesCompat.getFont(
                                            query.requireContext(),
                                            R.font.droid_kufi_regular
                                        )
                                        textView.textSize = 14F
                                        val label = it.label
                                        if (label != null) {
                                            setHtmlText(textView, label)
                                        }
                                        textView.background = ContextCompat.getDrawable(query.requireContext(), R.drawable.question_textview_background)
                                        // A generated id keeps each text view's id unique within
                                        // the layout.
                                        textView.id = ViewCompat.generateViewId()
                                        layout.addView(textView)

                                        // Without correctAnswers, each row holds only the option
                                        // text.
                                        val answers = form.correctAnswers
                                        if(answers != null){
                                                val spinner = Spinner(query.requireContext())
                                                // The tag links the spinner to its option, so its
                                                // selection can be matched back to that option.
                                                spinner.tag = it
                                                spinner.prompt = "الرجاء اختيار الإجابة"
                                                // The first entry is a placeholder with -1 fields,
                                                // so no real answer is selected at first; real
                                                // answers start at position 1.
                                                val options = mutableListOf(
                                                    CorrectAnswer(
                                                        0,-1,"الرجاء اختيار الإجابة",-1
                                                    )
                                                )
                                                options.addAll(answers.toMutableList())
                                                val spinnerAdapter = CorrectAnswerAdapter(query.requireContext(), R.layout.spinner_layout, options)
                                                spinner.adapter = spinnerAdapter
                                                // Shares the text view's params object, so the
                                                // spinner gets the same full width and bottom
                                                // margin.
                                                spinner.layoutParams = params;
                                                layout.addView(spinner)
                                        }
                                        line.addView(layout)

                                    }
                                }
                            }
                            query.binding.optionsContainer.addView(line)
                            // The options container is shown even when there are no options, and
                            // then holds an empty container.
                            query.binding.optionsContainer.visibility = View.VISIBLE
                            scrollToView(query.binding.contentScroll, query.binding.explanationMath)
                        }
                    }
                }
            }
            6 -> {
                val result = this.target as DownloadFragment
                // p0 must be a non-null list; null throws at this cast.
                val lessons = p0 as List<*>
                Log.d("AppLog", "This " + lessons.size)
                // An empty list only shows the no-downloads view and starts no loading.
                if (lessons.isEmpty()) {
                    result.binding.noDownloads.visibility = View.VISIBLE;
                } else {
                    result.binding.noDownloads.visibility = View.GONE
                    // The task gets the lessons, the fragment and a null third argument, and runs
                    // inside the block launched below.
                    val e0 = viewItemsTask(lessons, result, null)
                    // Items load on Dispatchers.IO, off the main thread, while the screen's view lasts.
                    result.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = IoCoroutineBlock(e0, null))
                }
            }
            else -> {
                // Every switchId other than 5 and 6 lands here.
                val s = this.target as SyberConfirmFragment
                // A null result is treated like false and leads to the failure snackbar.
                val `data` = p0 as kotlin.Boolean?
                s.onCancel();
                if (`data` == true) {
                    val token = s.viewModel.sharedPref.firebaseToken
                    // The token is checked before the install id, so a missing token reports error
                    // 101 even if the id is also missing.
                    if(token == null){
                        s.viewModel.listener?.showErrorRes(R.string.error_code_101)
                    } else {
                        val deviceId = s.viewModel.sharedPref.installId
                        if(deviceId == null){
                            s.viewModel.listener?.showErrorRes(R.string.error_code_102)
                        } else {

                            // Loading is turned on and resend is disabled before login starts, so
                            // these views reflect the request while it runs.
                            s.viewModel.isLoading.value = true
                            s.viewModel.resendEnabled.value = false

                            s.viewModel.login(deviceId, token)
                        }
                    }

                } else {
                    // Shown for a false or null result.
                    showSnackbar(s.binding.scrollView,
                        "لم تتم عملية الدفع بنجاح"
                    )
                }
                // The log line prints the raw value, including null.
                Log.d("AppLog", "onViewCreated(" + `data` + ")")
            }
        }
    }


}
