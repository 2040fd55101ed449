/*
 * Makes a clicked answer frame the only selected one: every tagged frame in the explanation
 * container gets the plain background and selected false, then the clicked frame gets the selected
 * background and selected true.
 */
package midevo

import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.indices
import app.tags.MathQuestionTag
import katex.hourglass.`in`.mathlib.MathView
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.content.midevo.MideVoFragment

class AnswerClickListener(val fragment: MideVoFragment) : View.OnClickListener {
    override
    fun onClick(v: View) {
        val bind = fragment.binding
        for (i in bind.explanationContainer.indices) {
            val item = bind.explanationContainer.getChildAt(i) as FrameLayout
            if (item.tag != null) {
                item.background = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.question_textview_background
                )
                item.tag = (item.tag as MathQuestionTag).apply { selected = false }

            }
        }
        // A click on the MathView inside a frame is mapped to that frame, so both give the same
        // highlight.
        val clickedView = if (v is MathView) v.parent as FrameLayout else v as FrameLayout
        clickedView.background = ContextCompat.getDrawable(
            fragment.requireContext(),
            R.drawable.ansr_background_selected
        )
        clickedView.tag = (clickedView.tag as MathQuestionTag).apply { selected = true }
    }

}
