/*
 * Abstract binding base for an exam chapter row. It holds the bound ExamChapterProjection and
 * ExamChapterViewModel plus the two text views, and leaves setItem and setViewModel to the
 * concrete binding, which marks its dirty bits and rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import valvavex.ExamChapterViewModel;
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection;

public abstract class ExamChapterItemBaseBinding extends ViewDataBinding {
    public ExamChapterProjection item;

    public ExamChapterViewModel viewModel;

    public final MaterialTextView titleView;

    public final MaterialTextView nameView;

    public ExamChapterItemBaseBinding(Object obj, View view, int i, MaterialTextView textView, ImageView imageView, MaterialTextView textView2) {
        super(obj, view, i);
        this.titleView = textView;
        this.nameView = textView2;
    }

    public abstract void setItem(ExamChapterProjection examChapterProjection);

    public abstract void setViewModel(ExamChapterViewModel examChapterViewModel);
}
