package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View holder for a scroll layout. Only the root, buttonOne and messageText are kept, and the
 * other views passed in are dropped.
 */
public final class ScrollContentBinding {

    public final ScrollView rootView;

    public final TextView buttonOne;

    public final TextView messageText;

    public ScrollContentBinding(ScrollView rootView
            , TextView buttonOne
            , TextView buttonTwo
            , ImageView imageView
            , TextView reqCode
            , TextView textView
            , TextView messageText) {
        this.rootView = rootView;
        this.buttonOne = buttonOne;
        this.messageText = messageText;
    }
}
