/*
 * Inflates the no-connection layout, checks that four views exist in it, and keeps only the root
 * and the action button for callers. The count message, IP input and plain text view are looked up
 * and checked but not stored. Any failed lookup ends in an exception, so a binding that is
 * returned never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sd.hassabo.apps.miritor.R;

public final class ActionButtonBinding implements ViewBinding {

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

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Inflates no_connection_fragment and binds its views; a missing view throws with its id. */
    public static ActionButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means the parent only supplies layout params. Attaching is done explicitly
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.no_connection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so when one fails it still holds that view's id.
        // The exception therefore names the first missing view, checked in the order countMessage,
        // ipInput, actionButton, textView.
        int id = R.id.countMessage;
        TextView countMessage = root.findViewById(id);
        if (countMessage != null) {
            id = R.id.ipInput;
            LinearLayout ipInput = root.findViewById(id);
            if (ipInput != null) {
                id = R.id.actionButton;
                MaterialButton actionButton = root.findViewById(id);
                if (actionButton != null) {
                    id = R.id.textView;
                    TextView textView = root.findViewById(id);
                    if (textView != null) {
                        // The cast requires the layout's root to be a RelativeLayout; any other
                        // root throws ClassCastException.
                        return new ActionButtonBinding((RelativeLayout) root, countMessage, ipInput, actionButton, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
