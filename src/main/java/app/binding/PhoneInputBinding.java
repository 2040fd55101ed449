/*
 * Abstract data-binding holder for the phone-entry screen. It keeps the title text, scroll view
 * and masked phone input, and discards the container, image view and three text views.
 * VerifyCodeBinding extends it, fills these fields from its mapped views and implements
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import app.login.LoginViewModel;

public abstract class PhoneInputBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ScrollView scrollView;

    public final MaskedEditText phoneInput;

    /**
     * Written by VerifyCodeBinding.setViewModel and read there on every rebind and every click.
     */
    public LoginViewModel viewModel;

    public PhoneInputBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, TextView titleText, ImageView imageView, ScrollView scrollView, MaskedEditText phoneInput, TextView resendText, TextView textView2, TextView textView3) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.scrollView = scrollView;
        this.phoneInput = phoneInput;
    }

    public abstract void setViewModel(LoginViewModel viewModel);
}
