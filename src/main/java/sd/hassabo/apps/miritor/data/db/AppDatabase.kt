package sd.hassabo.apps.miritor.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import miritor.data.dao.AnswerOptionDao
import miritor.data.dao.ChapterDao
import miritor.data.dao.ExamChapterDao
import miritor.data.dao.ExamQuestionDao
import miritor.data.dao.CorrectAnswerDao
import miritor.data.dao.LetsLogDao
import miritor.data.dao.RevisionDao
import miritor.data.dao.SubjectDao
import miritor.data.dao.VideoDao
import miritor.data.migrations.Migrations

abstract class AppDatabase : RoomDatabase() {

    abstract fun answerOptionDao(): AnswerOptionDao
    abstract fun chapterDao(): ChapterDao
    abstract fun correctAnswerDao(): CorrectAnswerDao
    abstract fun examChapterDao(): ExamChapterDao
    abstract fun examQuestionDao(): ExamQuestionDao
    abstract fun letsLogDao(): LetsLogDao
    abstract fun revisionDao(): RevisionDao
    abstract fun subjectDao(): SubjectDao
    abstract fun videoDao(): VideoDao

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by readers on other threads without
         * locking.
         */
        @JvmField
        @Volatile
        var INSTANCE: AppDatabase? = null
        @JvmField
        val LOCK = Any()

        @JvmStatic
        fun buildDatabase(context: Context): AppDatabase {
            // Every call builds a new database and does not set INSTANCE. On upgrade Room chains
            // these migrations by version and throws at open if a needed step is missing.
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
