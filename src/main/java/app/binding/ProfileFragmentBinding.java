/*
 * An abstract data binding for the profile form that keeps the submit button and the root scroll
 * view as fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.profile.ProfileViewModel;

/**
 * Base binding of profile_fragment (SignUpBinding is its Impl). The views with ids come in the
 * alphabetical order of their ids: controlsButtons, email, fullName, imageView, the submit button,
 * phoneNumber, profileQRoot (the root) and textView2.
 */
public abstract class ProfileFragmentBinding extends ViewDataBinding {

    public final Button submitButton;

    public final ScrollView profileQRoot;

    /**
     * Public, and null until something assigns it; setRegistrationViewModel is left to the
     * subclass.
     */
    public ProfileViewModel registrationViewModel;

    /**
     * The views come in the order listed above. localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected ProfileFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout controlsButtons, TextInputLayout email, TextInputLayout fullName, ImageView imageView, Button submitButton, TextInputLayout phoneNumber, ScrollView profileQRoot, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.profileQRoot = profileQRoot;
    }

    public abstract void setRegistrationViewModel(ProfileViewModel viewModel);
}
