/*
 * Refreshes the subject's videos through fetchVideos, then returns the local database rows for
 * that subject.
 */
package app.repository

suspend fun VideoRepository.getVideos(subjectId: Int, forceRefresh: Boolean) : List<VideoEntity> {
    // Must finish before the read below. The returned list always comes from the local database.
    fetchVideos(subjectId, forceRefresh)
    return db.videoDao().getBySubjectId(subjectId)
}
