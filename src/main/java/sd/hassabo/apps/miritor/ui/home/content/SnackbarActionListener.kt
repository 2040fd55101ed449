/*
 * Picks the help text and its action from whether the session is authenticated. The check runs at
 * each tap, so a change of subscription shows on the next tap. Each message stays up for the long
 * duration.
 */
package sd.hassabo.apps.miritor.ui.home.content

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.SessionPrefs
import com.google.android.material.snackbar.Snackbar
import sd.hassabo.apps.miritor.R

/**
 * The content screen's help button: a subscriber is told how to watch and download and offered to
 * ask a question about the subject; anyone else is offered the subscription.
 */
class SnackbarActionListener(private val sessionPrefs: SessionPrefs, private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        if (sessionPrefs.isAuthenticated) {
            Snackbar.make(view, R.string.content_help_subscribed, Snackbar.LENGTH_LONG)
                .setAction(R.string.ask_question_label) {
                    // Passes on the subjectId from the host fragment's own arguments.
                    // requireArguments throws if the fragment has none, and getInt gives 0 if the
                    // key is absent.
                    fragment.findNavController().navigate(R.id.askQuestionFragment, bundleOf("subjectId" to fragment.requireArguments().getInt("subjectId")))
                }.show()
        } else {
            Snackbar.make(view, R.string.content_help_not_subscribed, Snackbar.LENGTH_LONG)
                .setAction(R.string.subscribe_label) {
                    fragment.findNavController().navigate(R.id.actionContentToChoose)
                }.show()
        }
    }
}
