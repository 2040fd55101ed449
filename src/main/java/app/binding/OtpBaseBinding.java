/*
 * An abstract data binding that keeps four of the layout's views as fields and holds the view
 * model a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import subscribe.zain.ZainSubscribeViewModel;

/**
 * Base binding of zain_subscribe_fragment (its implementation is OtpBinding): the hint shown while
 * the phone is not acceptable, the scroll view, the phone input and the price notice.
 */
public abstract class OtpBaseBinding extends ViewDataBinding {

    public final TextView buttonContainer;
    public final ScrollView scrollContainer;
    public final MaskedEditText phoneInput;
    public final TextView noticeText;
    /**
     * Java leaves this null until something assigns it.
     */
    public ZainSubscribeViewModel otpViewModel;

    /**
     * The views arrive in the layout's argument order; buttonContainer, scrollContainer,
     * phoneInput and noticeText are stored. localFieldCount goes to ViewDataBinding to size its
     * observed-field slots.
     */
    protected OtpBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TextView buttonContainer, ImageView imageView, ScrollView scrollContainer, MaskedEditText phoneInput, TextView textView, TextView textView2, TextView textView3, TextView noticeText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonContainer = buttonContainer;
        this.scrollContainer = scrollContainer;
        this.phoneInput = phoneInput;
        this.noticeText = noticeText;
    }

    public abstract void setOtpViewModel(ZainSubscribeViewModel viewModel);
}
