/*
 * Flags one video as downloaded in the local database.
 */
package app.repository

suspend fun VideoRepository.setDownloaded(id: Int) {
    // Marks the one video row with this id.
    db.videoDao().markDownloaded(id)
}
