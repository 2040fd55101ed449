/*
 * Abstract data binding base for the phone-number form used with SudaniSubscribeViewModel. From
 * the views it receives, the constructor keeps the label, scroll view, masked phone input and
 * notice text. PhoneFormBindingImpl implements setViewModel, stores the model in viewModel and
 * fills these views from its LiveData fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import subscribe.SudaniSubscribeViewModel;

public abstract class PhoneFormBinding extends ViewDataBinding {

    public PhoneFormBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, ImageView imageView, ScrollView scrollView, MaskedEditText maskedEditText, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.labelText = textView;
        this.scrollView = scrollView;
        this.phoneInput = maskedEditText;
        this.noticeText = textView5;
    }

    public abstract void setViewModel(SudaniSubscribeViewModel viewModel);

    public final TextView labelText;
    public final MaskedEditText phoneInput;
    public final ScrollView scrollView;
    public SudaniSubscribeViewModel viewModel;
    public final TextView noticeText;
}
