// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// Written from the app's calls: a group is a run of one or more adapter rows.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface Group {

    /** Number of rows this group shows now (nested groups counted recursively). */
    int getItemCount();

    /** The row at position, 0 <= position < getItemCount(). */
    @NonNull
    Item getItem(int position);

    /** Position of item within this group, or -1. */
    int getPosition(@NonNull Item item);

    void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);
}
