/*
 * TabLayoutMediator calls onConfigureTab for each page position as it links the tab row to the
 * pager. The positions must follow ContentPagerAdapter's order, where anything past 1 is the exams
 * page.
 */
package ui.listeners

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sd.hassabo.apps.miritor.R

/** Names the content screen's tabs in the order of its pages: videos, revisions, exams. */
class ContentTabConfigurator(private val fragment: Fragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (position) {
                0 -> R.string.videos_tab
                1 -> R.string.revisions_tab
                else -> R.string.exams_tab
            }
        )
    }
}
