/*
 * Checks the drawer's questions list. Rows come from the test service, a tap on a row's last text
 * opens a dialog holding the answer, and a failed load can be retried. The retry test reads the
 * fragment's QuestionViewModel to learn that the load failed, because an empty list alone does not
 * tell a failure from a load that has not finished.
 */
package sd.hassabo.apps.miritor.ui.home.questions.my

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.questions.viewmodel.QuestionViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.profile.logIn
import sd.hassabo.apps.miritor.ui.home.profile.open
import webservice.WebService

/** My questions come from the service; a tap shows the answer. */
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

    @Test
    fun aFailedLoadOffersRetry() {
        server.markPaid("0912345678")
        val activity = launch()
        logIn(activity, "0912345678")
        // The port is kept so that a new service can come up at the address the app already uses.
        val port = server.url.substringAfterLast(':').toInt()
        server.stop()
        open(activity, R.id.questionsFragment)
        // The drawer destination is the first child fragment of the host found by R.id.fragment,
        // and ViewModelProvider on it gives that fragment's QuestionViewModel.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.fragments[0]
        val viewModel = ViewModelProvider(fragment)[QuestionViewModel::class.java]
        waitFor("the error") { viewModel.hasError.value == true }
        val list = activity.findViewById<RecyclerView>(R.id.questions_recycler_view)
        assertEquals(0, list.childCount)

        val paid = server.subscribers
        server = WebService(port).start()
        // The paid subscribers from the stopped service are copied into the new one, and the
        // retried request relies on them.
        server.subscribers.putAll(paid)
        all<Button>(activity.findViewById(R.id.errorContainer)).single().performClick()
        waitFor("the questions") { list.childCount == 2 }
    }
}
