package app.repository

/**
 * Returns the raw API result. Unlike getPlayableIdCoroutine, it is not wrapped in safeCall.
 */
suspend fun VideoRepository.fetchVideosResponseCoroutine(chapterId: Int) = api.getChapterVideos(chapterId)
