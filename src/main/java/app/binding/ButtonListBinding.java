/*
 * Abstract data-binding base for a layout with an action button and a RecyclerView. It exposes
 * those two views and a QuestionViewModel slot that concrete subclasses fill through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.questions.viewmodel.QuestionViewModel;

public abstract class ButtonListBinding extends ViewDataBinding {

    /**
     * Of the views passed in, only actionButton and itemList are stored in fields; the others are
     * passed to no field here.
     */
    public ButtonListBinding(Object h, View view, int vId, MaterialButton actionButton, LinearLayout buttonContainer, TextView messageText, LinearLayout bodyContainer, RecyclerView itemList, ImageView imageView) {
        super(h, view, vId);
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    public final MaterialButton actionButton;
    public final RecyclerView itemList;

    public QuestionViewModel viewModel;

    /**
     * Implemented by the concrete binding, which receives the view model for this layout.
     */
    public abstract void setViewModel(QuestionViewModel viewModel);

}
