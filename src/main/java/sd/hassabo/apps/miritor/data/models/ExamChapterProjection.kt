/*
 * Read-only chapter row carrying its subject's name, which may be null.
 */
package sd.hassabo.apps.miritor.data.models

data class ExamChapterProjection(
    val id: Long,
    val name: String,
    val subjectId: Long,
    val subjectName: String?
)
