// Part of the web-service stand-in (see WebService.kt): the routes for Sudani, Zain and Syber subscriptions.
package webservice

fun WebService.subscribeRoutes() {
}
