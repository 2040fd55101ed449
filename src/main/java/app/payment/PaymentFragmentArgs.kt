/*
 * Holds the two string navigation arguments a payment screen needs and rebuilds them from a
 * Bundle. fromBundle reads paymentLink first, then customerRef, and throws
 * IllegalArgumentException at the first one that is missing or null. So any instance it returns
 * has both values non-null.
 */
package app.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(
    @JvmField val paymentLink: String,
    @JvmField val customerRef: String
) : NavArgs {
    override fun toString(): String =
        "SyberPaymentFragmentArgs(paymentLink=" + paymentLink + ", customerRef=" + customerRef + ')'

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Sets the bundle's class loader before any read so unparcelling resolves classes
            // through this class's loader.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            val __paymentLink : String?
            if (bundle.containsKey("paymentLink")) {
                __paymentLink = bundle.getString("paymentLink")
                // A key that is present but holds null is rejected separately from a missing key;
                // for example, putString("paymentLink", null) lands here.
                if (__paymentLink == null) {
                    throw IllegalArgumentException("Argument \"paymentLink\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentLink\" is missing and does not have an android:defaultValue")
            }
            val __customerRef : String?
            if (bundle.containsKey("customerRef")) {
                __customerRef = bundle.getString("customerRef")
                if (__customerRef == null) {
                    throw IllegalArgumentException("Argument \"customerRef\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customerRef\" is missing and does not have an android:defaultValue")
            }
            return PaymentFragmentArgs(__paymentLink, __customerRef)
        }
    }
}
