/*
 * Navigation arguments for the confirm screen. fromBundle reads the phone number and customer
 * reference out of a Bundle and fails immediately if either is absent or null. The class compares
 * and hashes by those two values.
 */
package app.subscribe

import android.os.Bundle
import androidx.navigation.NavArgs

class SyberConfirmFragmentArgs(
    val phoneNumber: String,
    val customerRef: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyberConfirmFragmentArgs {
            // Set before any value is read, so that unparceling the bundle's contents uses this
            // class's loader.
            bundle.classLoader = SyberConfirmFragmentArgs::class.java.classLoader
            val __phoneNumber : String
            // A missing key and a key mapped to null both throw IllegalArgumentException, because
            // there is no default value to fall back on.
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                    ?: throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __customerRef : String
            if (bundle.containsKey("customerRef")) {
                __customerRef = bundle.getString("customerRef")
                    ?: throw IllegalArgumentException("Argument \"customerRef\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"customerRef\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both strings were present and non-null.
            return SyberConfirmFragmentArgs(__phoneNumber, __customerRef)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyberConfirmFragmentArgs) return false

        if (phoneNumber != other.phoneNumber) return false
        if (customerRef != other.customerRef) return false

        return true
    }

    /**
     * The hash is 31 times the phone number's hash plus the customer reference's hash. It uses the
     * same two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + customerRef.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyberConfirmFragmentArgs(phoneNumber=$phoneNumber, customerRef=$customerRef)"
    }
}
