/*
 * Holds the views and the item model slot for a subscribe-status item binding, with setItemModel
 * left to a subclass. The constructor keeps six of the passed views in final fields declared below
 * it. Java allows that later declaration because each of those final fields is assigned in the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.subscribe.SubscribeStatusViewModel;

public abstract class ItemBindingBase extends ViewDataBinding {
    public SubscribeStatusViewModel itemModel;

    /**
     * Only the LinearLayout, MaterialButton and ScrollView, plus the second, fifth and seventh
     * TextView, are kept; the card, the image and the other TextView arguments are not stored.
     */
    public ItemBindingBase(Object object, View view, int i, MaterialCardView materialCardView,
                              ImageView imageView, LinearLayout linearLayout,
                              MaterialButton materialButton, ScrollView scrollView,
                              TextView textView, TextView textView2, TextView textView3,
                              TextView textView4, TextView textView5,
                              TextView textView6, TextView textView7) {
        super(object, view, i);

        this.contentLayout = linearLayout;
        this.actionButton = materialButton;
        this.scrollView = scrollView;
        this.titleTextView = textView2;
        this.subtitleTextView = textView5;
        this.footerTextView = textView7;

    }


    public abstract void setItemModel(SubscribeStatusViewModel subscribeStatusViewModel);

    public final LinearLayout contentLayout;
    public final MaterialButton actionButton;
    public final ScrollView scrollView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final TextView footerTextView;


}
