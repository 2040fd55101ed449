package app.repository

suspend fun VideoRepository.getVideosCoroutine(chapterId: Int, forceRefresh: Boolean) : List<VideoEntity> {
    // Must finish before the read below. The returned list always comes from the local database.
    fetchVideos(chapterId, forceRefresh)
    return db.videoDao().getBySubjectId(chapterId)
}
