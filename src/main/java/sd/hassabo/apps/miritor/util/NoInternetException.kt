/*
 * ApiException whose statusCode is always 0.
 */
package sd.hassabo.apps.miritor.util

class NoInternetException protected constructor() : ApiException(0) {
}
