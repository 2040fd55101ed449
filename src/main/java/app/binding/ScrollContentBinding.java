package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View holder for about_fragment. Only the root, aboutText and versionName are kept, and the
 * other views passed in are dropped.
 */
public final class ScrollContentBinding {

    public final ScrollView rootView;

    public final TextView aboutText;

    public final TextView versionName;

    public ScrollContentBinding(ScrollView rootView
            , TextView aboutText
            , TextView buttonTwo
            , ImageView imageView
            , TextView reqCode
            , TextView textView
            , TextView versionName) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.versionName = versionName;
    }
}
