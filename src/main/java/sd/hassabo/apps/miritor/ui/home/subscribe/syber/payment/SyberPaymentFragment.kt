/*
 * Shows a payment page in a WebView and hands its outcome back to the screen that opened it.
 * onViewCreated turns on JavaScript and zoom, installs a client and loads the link from the
 * navigation arguments. Every finished page and every navigation request goes through
 * handlePaymentUrl. When the URL marks a processed or cancelled payment, that method stores a
 * boolean under IS_SYBER_SUCCESS in the previous back stack entry's saved state and navigates up.
 * The binding exists only between onCreateView and onDestroyView.
 */
package sd.hassabo.apps.miritor.ui.home.subscribe.syber.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.BaseFragment
import app.payment.PaymentFragmentArgs
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import sd.hassabo.apps.miritor.R
import app.binding.SyberPaymentFragmentBinding
import app.logging.LetsLogger

class SyberPaymentFragment : BaseFragment(), DIAware {

    ///////////////////////
    // Dependency Injection
    ///////////////////////
    override val di by closestDI()

    ///////////////////////
    // Args & Navigation & Binding
    ///////////////////////
    private val args: PaymentFragmentArgs by navArgs()
    private var _binding: SyberPaymentFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists may use it.
     */
    private val binding get() = _binding!!
    private val logger: LetsLogger by instance()

    ///////////////////////
    // UI Setup
    ///////////////////////
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SyberPaymentFragmentBinding.bind(inflater.inflate(R.layout.syber_payment_fragment, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so later reads of binding fail
        // rather than touching a dead view.
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            binding.paymentWebView.apply {
                settings.javaScriptEnabled = true
                settings.builtInZoomControls = true
                settings.displayZoomControls = false

                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Pages can finish loading after the fragment has left the screen;
                        // returning here keeps navigation from running on a fragment that is not
                        // shown.
                        if (!isAttachedAndVisible()) return
                        if (url != null) {
                            handlePaymentUrl(url)
                        }
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url?.toString()
                        Log.d("MohLog", "shouldOverrideUrlLoading2($url)")
                        // A null request returns true, which tells the WebView not to load
                        // anything; otherwise the handler's false lets the WebView load the URL
                        // itself.
                        return request?.url?.let {
                            handlePaymentUrl(it.toString())
                        } ?: true

                    }

                    // The older String-based overload, routed to the same handler, so the result
                    // is the same whichever callback the platform calls.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                        Log.d("MohLog", "shouldOverrideUrlLoading($url)")
                        return url?.let {
                            handlePaymentUrl(url)
                        } ?: true
                    }


                }

                loadUrl(args.paymentLink)
            }
        } catch (e: Throwable) {
            logger.logError(e)
        }

    }


    // Returns false, so the WebView loads every page; a result URL is first handled and the result passed back to the previous screen.
    private fun handlePaymentUrl(url: String): Boolean {
        Log.d("MohLog", "logic(Proccesss $url)")
        // The match is a case-insensitive substring, so a URL such as
        // ".../epayment/processed?id=7" counts as success.
        if (url.contains("/EPayment/Processed", true)) {
            Log.d("MohLog", "shouldOverrideUrlLoading(Success) ")
            findNavController().apply {
                // The opening screen reads this key from its own saved state; with no previous
                // entry nothing is stored, but navigateUp still runs.
                previousBackStackEntry?.savedStateHandle?.set("IS_SYBER_SUCCESS", true)
            }.navigateUp()

            return false
        } else if (url.contains("/EPayment/Cancel", true)) {
            Log.d("MohLog", "shouldOverrideUrlLoading(Error) ")
            findNavController().apply {
                // The cancel path stores false under the same key, so the caller can tell a
                // cancelled payment from a completed one.
                previousBackStackEntry?.savedStateHandle?.set("IS_SYBER_SUCCESS", false)
            }.navigateUp()

            return false
        }
        return false
    }
}
