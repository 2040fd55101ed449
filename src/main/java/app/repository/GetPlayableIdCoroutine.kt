package app.repository

/**
 * Wrapped in safeCall, unlike fetchVideosResponseCoroutine, which returns the bare API call.
 */
suspend fun VideoRepository.getPlayableIdCoroutine(chapterId: Int, videoId: String, userEmail: String) = safeApiCall { api.getPlayableId(chapterId, videoId, userEmail) }
