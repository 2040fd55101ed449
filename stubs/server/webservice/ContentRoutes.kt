// Part of the web-service stand-in (see WebService.kt): the routes for videos, revisions, playable id, lesson files, thumbnails and keys.
package webservice

fun WebService.contentRoutes() {
}
