/*
 * Wraps the per-field errors found under the JSON key errors.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName

data class SubscribeValidationError(
    @SerializedName("errors")
    val errors: SubscribeErrors?
)
