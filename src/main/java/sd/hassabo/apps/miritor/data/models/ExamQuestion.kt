/*
 * Holds one exam question as Gson reads it from JSON, each constructor field bound to its key;
 * only those constructor fields count in equals, hashCode and copy.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

data class ExamQuestion(
    @SerializedName("id")
    val id: Long,
    @SerializedName("addedDate")
    val addedDate: String,
    @SerializedName("answerExplanation")
    val answerExplanation: String,
    @SerializedName("contentTxt")
    val contentTxt: String,
    @SerializedName("examChapterId")
    val examChapterId: Long,
    @SerializedName("examYearId")
    val examYearId: Long,
    @SerializedName("published")
    val published: Boolean,
    @SerializedName("type")
    val type: Int
) {
    /**
     * Declared in the body, so it is left out of equality and stays null when not set.
     */
    @SerializedName("answerOptions")
    var answerOptions: List<AnswerOption>? = null

    @SerializedName("correctAnswers")
    var correctAnswers: List<CorrectAnswer>? = null

    var yearName: String? = null
}
