/*
 * Checks the question flow from a subject to the service and back into the drawer's questions
 * list, using the paid login from the profile tests and openSubject from the content tests. The
 * first test goes through the help button and its snackbar action. The second navigates straight
 * to the ask screen with a subject id, so only the first covers how the subject reaches the form.
 */
package sd.hassabo.apps.miritor.ui.home.questions.ask

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.content.openSubject
import sd.hassabo.apps.miritor.ui.home.profile.logIn
import sd.hassabo.apps.miritor.ui.home.profile.open

/** From a subject's help button, a question about that subject is sent and then appears, unanswered, in my questions. */
class AskQuestionFragmentTest : AppTest() {

    @Test
    fun aQuestionSentAppearsInMyQuestions() {
        server.markPaid("0912345678")
        val activity = launch()
        logIn(activity, "0912345678")
        openSubject(activity, "الفيزياء")
        activity.findViewById<View>(R.id.helpFab).performClick()
        idle()
        // The help tap brings up a snackbar, and its action, found by Material's id, leads to the
        // ask screen carrying the subject's id.
        all<TextView>(activity.window.decorView).first { it.id == MaterialR.id.snackbar_action }.performClick()
        idle()
        assertEquals(2, activity.findNavController(R.id.fragment).currentBackStackEntry?.arguments?.getInt("subjectId"))
        activity.findViewById<EditText>(R.id.textQuestion).setText("ما هو قانون نيوتن الثاني؟")
        activity.findViewById<android.view.View>(R.id.sendButton).performClick()
        waitFor("the answer") { ShadowToast.showedToast(activity.getString(R.string.question_sent)) }

        open(activity, R.id.questionsFragment)
        val list = activity.findViewById<RecyclerView>(R.id.questions_recycler_view)
        // The service already lists two questions for this subscriber, as QuestionsFragmentTest
        // expects, so the new one makes three rows and sits at index 2.
        waitFor("the questions") { list.childCount == 3 }
        assertEquals("ما هو قانون نيوتن الثاني؟", texts(list.getChildAt(2)).first())
        assertEquals("الفيزياء", server.subscriber("0912345678").questions.last()["subjectName"].asString)
    }

    @Test
    fun anEmptyQuestionIsNotSent() {
        server.markPaid("0912345678")
        val activity = launch()
        logIn(activity, "0912345678")
        activity.findNavController(R.id.fragment).navigate(R.id.askQuestionFragment, bundleOf("subjectId" to 2))
        idle()
        activity.findViewById<EditText>(R.id.textQuestion).setText("   ")
        activity.findViewById<android.view.View>(R.id.sendButton).performClick()
        idle()
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.question_empty)))
        // Blank input must be caught on the device, so not a single AskQuestion request may reach
        // the service.
        assertEquals(0, server.requests.count { it.endsWith("Question/AskQuestion") })
    }
}
