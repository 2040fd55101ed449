/*
 * FragmentStateAdapter creates each page when the pager first needs it. The given fragment manager
 * and lifecycle hold the pages' state.
 */
package sd.hassabo.apps.miritor.ui.home.content

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.videolist.VideoFragment
import examchapters.ExamChaptersFragment
import revision.RevisionFragment

/**
 * The subject's three pages: videos, revisions and exams, each handed the subject id as
 * "SUBJECT_ID".
 */
class ContentPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val subjectId: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position past 1 gives the exams page; with a count of 3, that is only position 2.
        val page = when (position) {
            0 -> VideoFragment()
            1 -> RevisionFragment()
            else -> ExamChaptersFragment()
        }
        // The arguments are set before the page is returned, so they are in place before the pager
        // adds the page.
        page.arguments = bundleOf("SUBJECT_ID" to subjectId)
        return page
    }
}
