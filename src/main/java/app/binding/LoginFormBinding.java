/*
 * Abstract data-binding holder for a login form. It keeps the scroll view, login and register
 * buttons, title text and password input from its constructor arguments, and discards the image
 * view, password-requirements text and username view. Subclasses implement setViewModel for the
 * question view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import askquestion.AskQuestionViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final ScrollView scrollView;

    public final Button loginButton;

    public final Button registerButton;

    public final TextView titleText;

    public final AppCompatEditText passwordInput;

    /**
     * Not assigned by this class, so it stays null until a subclass's setViewModel stores one.
     */
    public AskQuestionViewModel viewModel;

    public LoginFormBinding(Object bindingComponent, View root, int localFieldCount, ScrollView scrollView, Button loginButton, ImageView imageView, Button registerButton, TextView titleText, AppCompatEditText passwordInput, TextView passwordRequirements, TextView usernameInput) {
        super(bindingComponent, root, localFieldCount);

        this.scrollView = scrollView;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.titleText = titleText;
        this.passwordInput = passwordInput;
    }

    public abstract void setViewModel(AskQuestionViewModel viewModel);
}
