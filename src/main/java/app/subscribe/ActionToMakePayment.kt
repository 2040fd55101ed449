/*
 * Navigation directions that carry a payment link and a customer reference to the destination of
 * actionConfrimToMakePayment. The arguments getter packs both strings into a Bundle, while equals,
 * hashCode and toString all work on the same two values.
 */
package app.subscribe

import android.os.Bundle
import androidx.navigation.NavDirections
import sd.hassabo.apps.miritor.R

class ActionToMakePayment(
    val paymentLink: String,
    val customerRef: String
) : NavDirections {
    override val actionId: Int = R.id.actionConfrimToMakePayment

    /**
     * A new Bundle is built on every read. Its keys must match the names the destination reads its
     * arguments by.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("paymentLink", this.paymentLink)
            result.putString("customerRef", this.customerRef)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToMakePayment) return false

        if (paymentLink != other.paymentLink) return false
        if (customerRef != other.customerRef) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paymentLink.hashCode()
        // Combines the hashes as 31 times the paymentLink hash plus the customerRef hash, so
        // instances that equals matches get the same hash.
        result = 31 * result + customerRef.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionConfrimToMakePayment(paymentLink=$paymentLink, customerRef=$customerRef)"
    }
}
