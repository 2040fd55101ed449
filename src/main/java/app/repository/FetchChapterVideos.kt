package app.repository

/**
 * Returns the raw API result. Unlike getPlayableId, it is not wrapped in safeCall.
 */
suspend fun VideoRepository.fetchChapterVideos(chapterId: Int) = api.getChapterVideos(chapterId)
