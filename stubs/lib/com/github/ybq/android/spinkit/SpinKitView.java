// Stand-in for the SpinKit library (com.github.ybq.android.spinkit), which no registry here serves;
// not the library. A plain indeterminate progress view in place of SpinKit's animated spinners.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores SpinKit's style and color attributes, which the library reads to pick its
        // sprite.
        setIndeterminate(true);
    }
}
