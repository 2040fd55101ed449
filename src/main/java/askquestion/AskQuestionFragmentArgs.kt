/*
 * Reads the screen's one required argument back out of a navigation Bundle: fromBundle sets the
 * class loader, rejects a bundle without "subjectId", and wraps the stored int, with no default
 * applied.
 */
package askquestion

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the ask-a-question destination: the subject the question is about. */
data class AskQuestionFragmentArgs(
    @JvmField val subjectId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AskQuestionFragmentArgs {
            bundle.classLoader = AskQuestionFragmentArgs::class.java.classLoader
            // A missing key fails at once; getInt alone would quietly return 0.
            if (!bundle.containsKey("subjectId")) {
                throw IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue")
            }
            return AskQuestionFragmentArgs(bundle.getInt("subjectId"))
        }
    }
}
