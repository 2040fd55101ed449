/*
 * Holds one exam question's stored fields, plus answer lists and a media URL that are filled in
 * after construction. Equality, hashing and the string form use only the eight constructor values,
 * so two instances with different answers, media or year name still compare equal.
 */
package app.exam.question

import sd.hassabo.apps.miritor.data.models.AnswerOption
import sd.hassabo.apps.miritor.data.models.CorrectAnswer

class ExamQuestion2(
    val id: Long,
    val addedDate: String,
    val answerExplanation: String,
    val contentTxt: String,
    val examChapterId: Long,
    val examYearId: Long,
    val published: Boolean,
    val type: Int,
) {
    /**
     * Set after construction. Reading any of these three before it is assigned throws
     * UninitializedPropertyAccessException, and none of them takes part in equals or hashCode.
     */
    lateinit var correctAnswers: List<CorrectAnswer>
    lateinit var answerOptions: List<AnswerOption>
    lateinit var mediaUrl: String

    /** The exam year's name, joined in by the DAO queries; null until set. */
    @JvmField
    var yearName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance never equals an instance of a subclass,
        // even when every field is identical.
        if (javaClass != other?.javaClass) return false

        other as ExamQuestion2

        if (id != other.id) return false
        if (addedDate != other.addedDate) return false
        if (answerExplanation != other.answerExplanation) return false
        if (contentTxt != other.contentTxt) return false
        if (examChapterId != other.examChapterId) return false
        if (examYearId != other.examYearId) return false
        if (published != other.published) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Combines the same eight fields that equals checks. Each step multiplies by 31 and adds the
     * next hash, so objects that are equal always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + addedDate.hashCode()
        result = 31 * result + answerExplanation.hashCode()
        result = 31 * result + contentTxt.hashCode()
        result = 31 * result + examChapterId.hashCode()
        result = 31 * result + examYearId.hashCode()
        result = 31 * result + (if (published) 1 else 0)
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "ExamQuestionViewModel(id=$id, addedDate=$addedDate, answerExplanation=$answerExplanation, contentTxt=$contentTxt, examChapterId=$examChapterId, examYearId=$examYearId, published=$published, type=$type)"
    }


}
