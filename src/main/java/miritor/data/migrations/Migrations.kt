/*
 * Three Room migrations that together take a version 1 database to version 4 only by creating
 * tables, leaving existing rows untouched. Each statement uses CREATE TABLE IF NOT EXISTS, so
 * running it where the table already exists does nothing. Column types, NOT NULL flags and keys
 * must match the entities exactly, because Room checks the schema after migrating and fails when
 * they differ.
 */
package miritor.data.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Upgrades of let_us_learn.db up to version 4 (AppDatabase). Version 1 holds Subject and Video;
 * each step adds the tables of one later feature, created exactly as AppDatabase_Impl creates
 * them.
 */
object Migrations {

    /** 1 -> 2: revisions. */
    @JvmField
    val FIRST_MIGRATION = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // downloaded is an INTEGER, Room's form for a Boolean; videoUrl, thumbnail and
            // description may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Revision` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subjectId` INTEGER NOT NULL, `subjectName` TEXT NOT NULL, `videoUrl` TEXT, `thumbnail` TEXT, `description` TEXT, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /** 2 -> 3: the local log. */
    @JvmField
    val SECOND_MIGRATION = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // With AUTOINCREMENT, an insert with id 0 gets a new id, and ids are not reused after
            // rows are deleted.
            db.execSQL("CREATE TABLE IF NOT EXISTS `LetsLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site` TEXT NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT, `message` TEXT, `stackTrace` TEXT)")
        }
    }

    /** 3 -> 4: the interactive exams. */
    @JvmField
    val THIRD_MIGRATION = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // No foreign keys are declared between these tables, so the order of creation does not
            // matter.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ExamYear` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `ExamChapter` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subjectId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // examChapterId and examYearId refer to the two tables above by value only.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ExamQuestion` (`id` INTEGER NOT NULL, `addedDate` TEXT NOT NULL, `answerExplanation` TEXT NOT NULL, `contentTxt` TEXT NOT NULL, `examChapterId` INTEGER NOT NULL, `examYearId` INTEGER NOT NULL, `published` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // AnswerOption and CorrectAnswer share one shape, and each is keyed by its own id
            // rather than by question.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerOption` (`examQuestionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `CorrectAnswer` (`examQuestionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `value` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }
}
