package app.repository

import data.ApiService
import data.BaseRepository

/**
 * Holds only the API; jobs wrap its requests in fetch from BaseRepository.
 */
class QuestionRepository(
    val api: ApiService
) : BaseRepository()
