/*
 * Binds the plan-choice screen to a PricingViewModel. sudaniPrice and syberPrice are observed
 * under local ids 0 and 1, and each price is formatted into its message through a string resource.
 * A change marks its bit in pendingDirtyFlags, and executeBindings takes the bits and rewrites
 * only the affected message. The two buttons send ids 1 and 2 to _internalCallbackOnClick, which
 * forwards the choice to the view model's listener.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;

import sd.hassabo.apps.miritor.generated.callback.OnClickListener;
import app.pricing.PricingViewModel;
import sd.hassabo.apps.miritor.BR;
import sd.hassabo.apps.miritor.R;

public class SubscribeBinding extends ChooseSubscriptionBinding implements OnClickListener.Listener {

    /**
     * Dirty bits: 0x1 sudaniPrice, 0x2 syberPrice, 0x4 view model replaced, 0x8 first bind. Access
     * them only under the lock on this.
     */
    public long pendingDirtyFlags = -1L;

    public final TextView sudaniMessage;
    public final MaterialButton sudaniButton;
    public final View.OnClickListener sudaniListener;
    public final TextView syberMessage;
    public final MaterialButton syberButton;
    public final View.OnClickListener syberListener;

    public SubscribeBinding(DataBindingComponent h, View view) {
        // 2 is the number of observed LiveData ids, matching cases 0 and 1 in onFieldChange.
        super(h, view, 2);
        // With no id map, the five slots hold only the views the layout tags: the root ScrollView,
        // then each message and button in turn.
        Object[] boundValues = ViewDataBinding.mapBindings(h, view, 5, null, null);
        ((ScrollView) boundValues[0]).setTag(null);
        sudaniMessage = (TextView) boundValues[1];
        sudaniMessage.setTag(null);
        sudaniButton = (MaterialButton) boundValues[2];
        sudaniButton.setTag(null);
        syberMessage = (TextView) boundValues[3];
        syberMessage.setTag(null);
        syberButton = (MaterialButton) boundValues[4];
        syberButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 select the onSudaniChosen and onSyberChosen branches in
        // _internalCallbackOnClick.
        sudaniListener = new OnClickListener(this, 1);
        syberListener = new OnClickListener(this, 2);
        // The first pass therefore registers both prices and attaches the button listeners.
        synchronized (this) {
            pendingDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings.
        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    // Each observed LiveData has its own local id and dirty bit.
    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        // executeBindings registers id 1 with syberPrice, so case 1 reacts to that LiveData.
        switch (i) {
            case 0:
                return onSudaniPriceChanged((MutableLiveData<String>) o, i1);
            case 1:
                return onZainPriceChanged((MutableLiveData<String>) o, i1);
            default:
                return false;
        }
    }

    private boolean onSudaniPriceChanged(MutableLiveData<String> sudaniPrice, int bindingFlag) {
        // Only field id 0 marks the bit; other ids return false without scheduling a rebind.
        // onZainPriceChanged does the same with bit 0x2.
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onZainPriceChanged(MutableLiveData<String> zainPrice, int bindingFlag) {
        if (bindingFlag == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        PricingViewModel viewModel;
        switch (i) {
            // The Sudani button calls onSudaniChosen and the Syber button calls onSyberChosen. Nothing
            // happens while the view model or its listener is null.
            case 1:
                viewModel = pricingViewModel;
                if (viewModel != null) {
                    PricingViewModel.PricingCallback listener = viewModel.listener;
                    if (listener != null) {
                        listener.onSudaniChosen();
                    }
                }
                break;
            case 2:
                viewModel = pricingViewModel;
                if (viewModel != null) {
                    PricingViewModel.PricingCallback listener = viewModel.listener;
                    if (listener != null) {
                        listener.onSyberChosen();
                    }
                }
                break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x8 alone, which already selects every binding.
            pendingDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id except BR.subscribeViewModel.
        if (BR.subscribeViewModel == variableId) {
            setSubscribeViewModel((PricingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSubscribeViewModel(PricingViewModel viewModel) {
        this.pricingViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 makes both prices be read and registered again against the new view model;
            // with null, both registrations are dropped and null prices go into the formats.
            pendingDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.subscribeViewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String sudaniMessageText = null;
        String syberMessageText = null;

        synchronized (this) {
            // Take-and-clear happens under the lock, so updates that arrive during the pass set
            // fresh bits.
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }

        PricingViewModel viewModel = pricingViewModel;

        // 0xd joins the sudaniPrice bit 0x1 with 0x4 and 0x8, and 0xe does the same for the
        // syberPrice bit 0x2. For example, if only syberPrice changes the flags are 0x2, so only
        // syberMessage is rewritten.
        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xd) != 0) {
                MutableLiveData<String> sudaniPrice = viewModel != null ? viewModel.sudaniPrice : null;
                updateLiveDataRegistration(0, sudaniPrice);
                String sudaniPriceValue = sudaniPrice != null ? sudaniPrice.getValue() : null;
                String sudaniMessageValue = this.sudaniMessage.getResources().getString(R.string.sudani_subscribe_msg);
                // The message is the resource string formatted with the current price.
                sudaniMessageText = String.format(sudaniMessageValue, sudaniPriceValue);
            }
            if ((dirtyFlags & 0xe) != 0) {
                // The view model keeps the Zain price private; the Syber message shows the Syber
                // price.
                MutableLiveData<String> zainPrice = viewModel != null ? viewModel.syberPrice : null;
                updateLiveDataRegistration(1, zainPrice);
                String zainPriceValue = zainPrice != null ? zainPrice.getValue() : null;
                String zainMessageValue = this.syberMessage.getResources().getString(R.string.syber_subscribe_msg);
                syberMessageText = String.format(zainMessageValue, zainPriceValue);
            }
        }

        if ((dirtyFlags & 0xd) != 0) {
            TextViewBindingAdapter.setText(this.sudaniMessage, sudaniMessageText);
        }
        if ((dirtyFlags & 0x8) != 0) {
            // Listeners are set only under the full-rebind bit 0x8; they read pricingViewModel
            // when clicked, so a new view model needs no reattachment.
            this.sudaniButton.setOnClickListener(sudaniListener);
            this.syberButton.setOnClickListener(syberListener);
        }
        if ((dirtyFlags & 0xe) != 0) {
            TextViewBindingAdapter.setText(this.syberMessage, syberMessageText);
        }
    }
}
