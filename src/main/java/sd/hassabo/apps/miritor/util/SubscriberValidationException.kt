/*
 * Exception that carries a SubscribeValidationError in its error property.
 */
package sd.hassabo.apps.miritor.util

import sd.hassabo.apps.miritor.data.network.responses.SubscribeValidationError

class SubscriberValidationException(val error: SubscribeValidationError) : Exception()
