/*
 * Gives the question jobs the API service and BaseRepository's behaviour.
 */
package app.repository

import api.ServerApi as ApiService
import api.BaseRepository

class QuestionRepository(
    val api: ApiService
) : BaseRepository()
