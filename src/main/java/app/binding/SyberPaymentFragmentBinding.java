/*
 * A view binding for the payment screen that finds the WebView once in bind and keeps it with the
 * root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import sd.hassabo.apps.miritor.R;

/**
 * View binding of syber_payment_fragment: the payment page's WebView inside its frame.
 */
public final class SyberPaymentFragmentBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final WebView paymentWebView;

    private SyberPaymentFragmentBinding(FrameLayout rootView, WebView paymentWebView) {
        this.rootView = rootView;
        this.paymentWebView = paymentWebView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The WebView is looked up under the given root. A missing view fails at once with its
     * resource name, and a root that is not a FrameLayout fails with ClassCastException at the
     * cast.
     */
    public static SyberPaymentFragmentBinding bind(View rootView) {
        WebView paymentWebView = rootView.findViewById(R.id.paymentWebView);
        if (paymentWebView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.paymentWebView));
        }
        return new SyberPaymentFragmentBinding((FrameLayout) rootView, paymentWebView);
    }
}
