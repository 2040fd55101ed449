// Stand-in for the Groupie library (com.xwray.groupie), which no registry here serves; not the library.
// Receives a group's row changes; positions are relative to that group.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface GroupDataObserver {

    void onChanged(@NonNull Group group);

    void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount);

    void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount);
}
