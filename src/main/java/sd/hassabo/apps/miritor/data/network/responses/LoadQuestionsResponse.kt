/*
 * Carries one page of exam questions together with the paging data that Gson parses from the
 * server's JSON.
 */
package sd.hassabo.apps.miritor.data.network.responses

import com.google.gson.annotations.SerializedName
import sd.hassabo.apps.miritor.data.models.ExamQuestion

/**
 * The hasNext and hasPrevious flags are taken as sent and are not recomputed here from pageIndex
 * and totalPages.
 */
data class LoadQuestionsResponse(
    @SerializedName("hasNext")
    val hasNext: Boolean,

    @SerializedName("hasPrevious")
    val hasPrevious: Boolean,

    @SerializedName("items")
    val items: List<ExamQuestion>,

    @SerializedName("pageIndex")
    val pageIndex: Int,

    @SerializedName("pageSize")
    val pageSize: Int,

    @SerializedName("totalItems")
    val totalItems: Int,

    @SerializedName("totalPages")
    val totalPages: Int
)
