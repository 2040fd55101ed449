/*
 * Works with groupie's ExpandableGroup, which owns the expanded state. bind reads that state every
 * time the header is bound, so the icon follows each toggle that rebinds the row.
 */
package ui.expand

import app.binding.ExpandableHeaderBinding
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.databinding.BindableItem
import sd.hassabo.apps.miritor.R

/**
 * The header row of a downloads section (item_expandable_header): shows the section title and,
 * tapped, expands or collapses the rows under it through ExpandToggleListener.
 */
class ExpandableItem(private val title: String) : BindableItem<ExpandableHeaderBinding>(),
    com.xwray.groupie.ExpandableItem {

    /** Set by the ExpandableGroup this header heads. */
    @JvmField
    var expandableGroup: ExpandableGroup? = null

    override fun getLayout() = R.layout.item_expandable_header

    override fun bind(viewBinding: ExpandableHeaderBinding, position: Int) {
        viewBinding.setHeaderTitle(title)
        // Before any group is set, the icon shows the expand arrow.
        viewBinding.headerIcon.setImageResource(
            if (expandableGroup?.isExpanded == true) R.drawable.collapse else R.drawable.expand
        )
        // A new listener is made on each bind and holds that bind's binding, so it acts on the row
        // now showing this item.
        viewBinding.headerCard.setOnClickListener(ExpandToggleListener(this, viewBinding))
    }

    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        expandableGroup = onToggleListener
    }
}
