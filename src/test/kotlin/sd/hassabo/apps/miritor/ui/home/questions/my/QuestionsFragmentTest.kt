package sd.hassabo.apps.miritor.ui.home.questions.my

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.profile.logIn
import sd.hassabo.apps.miritor.ui.home.profile.open

/** J18: my questions come from the service; a tap shows the answer. */
class QuestionsFragmentTest : AppTest() {

    @Test
    fun myQuestionsAreListedAndATapShowsTheAnswer() {
        server.markPaid("0912345678")
        val activity = launch()
        logIn(activity, "0912345678")
        open(activity, R.id.questionsFragment)

        val list = activity.findViewById<RecyclerView>(R.id.questions_recycler_view)
        waitFor("the questions") { list.childCount == 2 }
        assertEquals("ما وحدة قياس القوة؟", texts(list.getChildAt(1)).first())
        all<TextView>(list.getChildAt(1)).last().performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("وحدة قياس القوة هي النيوتن.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
