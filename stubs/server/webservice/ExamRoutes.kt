// Part of the web-service stand-in (see WebService.kt): the routes for exam years, chapters and paged questions.
package webservice

fun WebService.examRoutes() {
}
