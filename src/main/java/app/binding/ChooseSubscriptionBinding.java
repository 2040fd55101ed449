/*
 * An abstract layout binding that stores the pricing view model; a subclass supplies
 * setSubscribeViewModel and the bind logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.pricing.PricingViewModel;

/**
 * Base binding of choose_subscription_fragment (its implementation is SubscribeBinding): holds the
 * pricing view model the layout shows.
 */
public abstract class ChooseSubscriptionBinding extends ViewDataBinding {

    public PricingViewModel pricingViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
     * it.
     */
    protected ChooseSubscriptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSubscribeViewModel(PricingViewModel viewModel);
}
