/*
 * Abstract data binding base for an expandable header. It keeps the icon, card and text views
 * passed to its constructor, plus a headerTitle variable. A subclass has to apply that variable to
 * the views through setHeaderTitle.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ExpandableHeaderBinding extends ViewDataBinding {

    public ExpandableHeaderBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, MaterialCardView materialCardView, TextView textView) {
        super(obj, view, i);
        this.headerIcon = appCompatImageView;
        this.headerCard = materialCardView;
        this.headerText = textView;
    }

    public abstract void setHeaderTitle(String str);

    public final MaterialCardView headerCard;
    public final TextView headerText;
    public String headerTitle;
    public final AppCompatImageView headerIcon;
}
