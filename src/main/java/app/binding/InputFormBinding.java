/*
 * Abstract data binding base for a form with a masked code input. The constructor receives the
 * layout's views and keeps the label text, scroll view and masked input as fields. A
 * SyberConfirmViewModel variable sits in viewModel behind the abstract setViewModel, which a
 * subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import app.subscribe.SyberConfirmViewModel;

public abstract class InputFormBinding extends ViewDataBinding {

    public InputFormBinding(Object obj, View view, int i, LinearLayout linearLayout, TextView textView, ImageView imageView, ScrollView scrollView, MaskedEditText maskedEditText, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.labelText = textView;
        this.scrollView = scrollView;
        this.codeInput = maskedEditText;
    }

    public abstract void setViewModel(SyberConfirmViewModel viewModel);

    public final MaskedEditText codeInput;
    public final TextView labelText;
    public final ScrollView scrollView;
    public SyberConfirmViewModel viewModel;
}
