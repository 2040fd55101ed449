/*
 * Gives the content screen's one navigation action, to the download screen, as NavDirections
 * without arguments; the class has no public constructor.
 */
package sd.hassabo.apps.miritor.ui.home.content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import sd.hassabo.apps.miritor.R

class ContentFragmentDirections private constructor() {
    companion object {
        fun actionContentToDownload(): NavDirections = ActionOnlyNavDirections(R.id.actionContentToDownload)
    }
}
