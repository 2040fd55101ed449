/*
 * LiveData calls onChanged with each list it is given, and the list goes to the fragment
 * unchanged.
 */
package ui.listeners

import androidx.lifecycle.Observer
import revision.RevisionFragment
import sd.hassabo.apps.miritor.data.models.Revision

/** Shows each new list of revisions on the revisions page. */
class RevisionsObserver(private val fragment: RevisionFragment) : Observer<List<Revision>> {

    override fun onChanged(value: List<Revision>) {
        fragment.showRevisions(value)
    }
}
