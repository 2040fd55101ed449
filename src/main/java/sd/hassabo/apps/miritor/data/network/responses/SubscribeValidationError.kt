package sd.hassabo.apps.miritor.data.network.responses

import oa.b_2

/**
 * errors may be null, so check it before reading per-field messages.
 */
data class SubscribeValidationError(
    @b_2("errors")
    val errors: SubscribeErrors?
)
