package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * View holder whose only kept child is actionButton. countMessage, ipInput and textView are
 * accepted and dropped.
 */
public final class ActionButtonBinding {

    public final RelativeLayout rootView;

    public final MaterialButton actionButton;

    public ActionButtonBinding(RelativeLayout rootView
            , TextView countMessage
            , LinearLayout ipInput
            , MaterialButton actionButton
            , TextView textView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }
}
