/*
 * Carries the subject id and name between screens as a Bundle. toBundle writes both under fixed
 * keys and fromBundle reads them back, so the key strings in the two methods must match.
 */
package sd.hassabo.apps.miritor.ui.home.content

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The content screen's arguments as the subjects screen sends them. The screen reads the subject
 * id as contentType: the subject whose pages it shows.
 */
data class ContentFragmentArgs(val subjectId: Int, val subjectName: String) : NavArgs {

    val contentType: Int get() = subjectId

    fun toBundle(): Bundle = Bundle().apply {
        putInt("subjectId", subjectId)
        putString("subjectName", subjectName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentFragmentArgs {
            bundle.classLoader = ContentFragmentArgs::class.java.classLoader
            // getInt gives 0 for a missing key, so the key's presence is checked first. A bundle
            // without subjectId is rejected rather than read as subject 0.
            if (!bundle.containsKey("subjectId")) {
                throw IllegalArgumentException("Required argument \"subjectId\" is missing and does not have an android:defaultValue")
            }
            val subjectName = bundle.getString("subjectName")
                ?: throw IllegalArgumentException("Argument \"subjectName\" is marked as non-null but was passed a null value.")
            return ContentFragmentArgs(bundle.getInt("subjectId"), subjectName)
        }
    }
}
