/*
 * Declares the Room database over nine entity classes at schema version 4, with one accessor per
 * DAO and a builder that opens the "let_us_learn.db" file. Callers get DAOs from a built instance.
 * The companion also holds a shared instance slot and a lock object, but buildDatabase neither
 * reads nor writes them, so any reuse of a single instance must be arranged by the caller.
 */
package sd.hassabo.apps.miritor.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import miritor.data.dao.AnswerOptionDao
import miritor.data.dao.ExamChapterDao
import miritor.data.dao.ExamQuestionDao
import miritor.data.dao.CorrectAnswerDao
import miritor.data.dao.ExamYearDao
import miritor.data.dao.LetsLogDao
import miritor.data.dao.RevisionDao
import miritor.data.dao.SubjectDao
import miritor.data.dao.VideoDao
import miritor.data.migrations.Migrations
import sd.hassabo.apps.miritor.data.models.AnswerOption
import sd.hassabo.apps.miritor.data.models.CorrectAnswer
import sd.hassabo.apps.miritor.data.models.ExamChapter
import sd.hassabo.apps.miritor.data.models.ExamQuestion
import sd.hassabo.apps.miritor.data.models.ExamYear
import sd.hassabo.apps.miritor.data.models.LetsLog
import sd.hassabo.apps.miritor.data.models.Revision
import sd.hassabo.apps.miritor.data.models.Subject
import sd.hassabo.apps.miritor.data.models.Video

// No annotation processor runs: AppDatabase_Impl (same package) is written by hand to match.
@Database(
    entities = [AnswerOption::class, CorrectAnswer::class, ExamChapter::class, ExamQuestion::class,
        ExamYear::class, LetsLog::class, Revision::class, Subject::class, Video::class],
    version = 4,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun answerOptionDao(): AnswerOptionDao
    abstract fun chapterDao(): CorrectAnswerDao
    abstract fun correctAnswerDao(): CorrectAnswerDao
    abstract fun examChapterDao(): ExamChapterDao
    abstract fun examQuestionDao(): ExamQuestionDao
    abstract fun examYearDao(): ExamYearDao
    abstract fun letsLogDao(): LetsLogDao
    abstract fun revisionDao(): RevisionDao
    abstract fun subjectDao(): SubjectDao
    abstract fun videoDao(): VideoDao

    companion object {
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null
        /**
         * Plain monitor object, usable with synchronized so that only one thread builds and stores
         * an instance at a time.
         */
        @JvmField
        val LOCK = Any()

        @JvmStatic
        fun buildDatabase(context: Context): AppDatabase {
            // Each addMigrations call adds to the same builder, so all three migrations are
            // registered. If an older on-disk version has no migration path to 4, Room throws when
            // the database is first opened, not at build().
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "let_us_learn.db"
            ).addMigrations(
                Migrations.FIRST_MIGRATION
            ).addMigrations(
                Migrations.SECOND_MIGRATION
            ).addMigrations(
                Migrations.THIRD_MIGRATION
            ).build()
        }
    }
}
