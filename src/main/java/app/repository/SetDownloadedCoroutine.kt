package app.repository

suspend fun VideoRepository.setDownloadedCoroutine(chapterId: Int) {
    // Takes only a chapter id, so the mark is applied per chapter, not per video.
    db.videoDao().markDownloaded(chapterId)
}
