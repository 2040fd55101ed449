/*
 * Holds four of the account verification layout's views as public final fields, along with the
 * current GetSyberLinkViewModel. VerifyAccountBindingImpl maps the views, passes eight of them to
 * this constructor and sets mViewModel through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.subscribe.viewmodel.GetSyberLinkViewModel;

public abstract class VerifyAccountBinding extends ViewDataBinding {

    public final android.widget.TextView descriptionView;
    public final android.widget.ScrollView contentScroll;
    public final com.vicmikhailau.maskededittext.MaskedEditText codeInput;
    public final android.widget.TextView noticeText;
    public GetSyberLinkViewModel mViewModel;

    public VerifyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout buttonsContainerLayout
        , android.widget.TextView descriptionView
        , android.widget.ImageView imageView
        , android.widget.ScrollView contentScroll
        , com.vicmikhailau.maskededittext.MaskedEditText codeInput
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView noticeText
    ) {
        // The local field count tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.contentScroll = contentScroll;
        this.codeInput = codeInput;
        this.noticeText = noticeText;
    }

    public abstract void setViewModel(GetSyberLinkViewModel viewModel);
}
