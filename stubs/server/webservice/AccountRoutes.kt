// Part of the web-service stand-in (see WebService.kt): the routes for profiles and questions.
package webservice

fun WebService.accountRoutes() {
}
