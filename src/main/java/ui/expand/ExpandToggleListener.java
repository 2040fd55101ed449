package ui.expand;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ExpandableHeaderBinding;
import app.runtime.Intrinsics;

import sd.hassabo.apps.miritor.R;

import groups.ExpandableGroup;

/**
 * Toggles an expandable group from its header and keeps the adapter and the header icon in step
 * with the new state.
 */
public final class ExpandToggleListener implements View.OnClickListener {
  public final ExpandableItem item;
  public final ExpandableHeaderBinding binding;

  @Override
  public final void onClick(final View __unused) {
    ExpandableItem expandableItem = this.item;
    ExpandableHeaderBinding expandableHeaderBinding = this.binding;
    Intrinsics.checkNotNullParameter(expandableItem, "this$0");
    Intrinsics.checkNotNullParameter(expandableHeaderBinding, "$viewBinding");
    ExpandableGroup expandableGroup = expandableItem.expandableGroup;
    // A click before expandableGroup is assigned throws an uninitialized-property exception.
    if (expandableGroup == null) {
      Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
      throw null;
    }
    // Counts are read on both sides of the flip so only the difference is reported. For example,
    // with 1 header and 4 children, collapsing goes from 5 to 1 and removes 4 items starting at
    // position 1.
    int countBefore = expandableGroup.getItemCount();
    expandableGroup.expanded = !expandableGroup.expanded;
    int countAfter = expandableGroup.getItemCount();
    // Notify only the range of children that appeared or disappeared
    if (countBefore > countAfter) {
      expandableGroup.observer.onItemRangeRemoved(expandableGroup, countAfter, countBefore - countAfter);
    } else {
      // Equal counts, as with a group that has no children, report an insert of zero items.
      expandableGroup.observer.onItemRangeInserted(expandableGroup, countBefore, countAfter - countBefore);
    }
    AppCompatImageView appCompatImageView = expandableHeaderBinding.headerIcon;
    ExpandableGroup expandableGroup1 = expandableItem.expandableGroup;
    if (expandableGroup1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
      throw null;
    }
    appCompatImageView.setImageResource(expandableGroup1.expanded ? R.drawable.collapse : R.drawable.expand);
  }

  public ExpandToggleListener(
    final ExpandableItem item,
    final ExpandableHeaderBinding binding
  ) {
    this.item = item;
    this.binding = binding;
  }
}
