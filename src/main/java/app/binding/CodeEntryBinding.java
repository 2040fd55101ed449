/*
 * Abstract data-binding holder for a code-entry screen. The constructor stores the confirm button,
 * scroll view, error text and masked code input, and drops the image view and the three other text
 * views. A concrete subclass supplies setViewModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import app.zain.confirm.ZainConfirmSubscribeViewModel;

public abstract class CodeEntryBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final ScrollView scrollView;

    public final TextView errorText;

    public final MaskedEditText codeInput;

    /**
     * Not assigned here, so it is null until a view model is set.
     */
    public ZainConfirmSubscribeViewModel viewModel;

    public CodeEntryBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, ScrollView scrollView, TextView errorText, ImageView imageView, MaskedEditText codeInput, TextView cvRequestCodeMessage, TextView subtitleText, TextView textView3) {
        super(bindingComponent, root, localFieldCount);

        this.confirmButton = confirmButton;
        this.scrollView = scrollView;
        this.errorText = errorText;
        this.codeInput = codeInput;
    }

    public abstract void setViewModel(ZainConfirmSubscribeViewModel viewModel);
}
