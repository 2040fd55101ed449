package app.repository

/**
 * Wrapped in safeCall, unlike fetchChapterVideos, which returns the bare API call.
 */
suspend fun VideoRepository.getPlayableId(id: Int, token: String, studentId: String) = safeApiCall { api.getPlayableId(id, token, studentId) }
