// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// The header item of an ExpandableGroup is told its group, so it can toggle it.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface ExpandableItem {

    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
