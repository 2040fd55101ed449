/*
 * Abstract binding base for a form with a masked text field. It keeps the submit button, scroll
 * view, label view and MaskedEditText taken from the layout, and holds the bound
 * SudaniConfirmSubscribeViewModel. It leaves setViewModel to the concrete binding, which records
 * the change and rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vicmikhailau.maskededittext.MaskedEditText;

import subscribe.sudani.confirm.SudaniConfirmSubscribeViewModel;

public abstract class MaskedFormBinding extends ViewDataBinding {
    public SudaniConfirmSubscribeViewModel viewModel;

    public final Button submit;

    public final ScrollView scrollView;

    public final TextView labelView;

    public final MaskedEditText maskedEditText;

    public MaskedFormBinding(Object obj, View view, int i, Button button, ScrollView scrollView2, TextView textView, ImageView imageView, MaskedEditText editText, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.submit = button;
        this.scrollView = scrollView2;
        this.labelView = textView;
        this.maskedEditText = editText;
    }

    public abstract void setViewModel(SudaniConfirmSubscribeViewModel sudaniConfirmSubscribeViewModel);
}
