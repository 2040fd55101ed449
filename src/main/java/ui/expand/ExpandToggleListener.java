/*
 * Handles a click on an expandable header. It flips the group's expanded state, then sets the
 * header icon to match the new state.
 */
package ui.expand;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ExpandableHeaderBinding;
import kotlin.jvm.internal.Intrinsics;

import sd.hassabo.apps.miritor.R;

import com.xwray.groupie.ExpandableGroup;

public final class ExpandToggleListener implements View.OnClickListener {
  public final ExpandableItem item;
  public final ExpandableHeaderBinding binding;

  @Override
  public final void onClick(final View __unused) {
    ExpandableItem expandableItem = this.item;
    ExpandableHeaderBinding expandableHeaderBinding = this.binding;
    Intrinsics.checkNotNullParameter(expandableItem, "this$0");
    Intrinsics.checkNotNullParameter(expandableHeaderBinding, "$viewBinding");
    // Reading the group throws if the item's group was never assigned, so the item must have its
    // group set before any click reaches this listener.
    ExpandableGroup expandableGroup = expandableItem.expandableGroup;
    if (expandableGroup == null) {
      Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
      throw null;
    }
    // The toggle runs before the icon update so that isExpanded below reports the new state. A
    // click that expands the group shows the collapse icon, and a click that collapses it shows
    // the expand icon.
    expandableGroup.onToggleExpanded();
    AppCompatImageView appCompatImageView = expandableHeaderBinding.headerIcon;
    ExpandableGroup expandableGroup1 = expandableItem.expandableGroup;
    if (expandableGroup1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("expandableGroup");
      throw null;
    }
    appCompatImageView.setImageResource(expandableGroup1.isExpanded() ? R.drawable.collapse : R.drawable.expand);
  }

  public ExpandToggleListener(
    final ExpandableItem item,
    final ExpandableHeaderBinding binding
  ) {
    this.item = item;
    this.binding = binding;
  }
}
