/*
 * Implements the AppDatabase that Room opens. One static table list drives table creation,
 * dropping, clearing, schema validation and invalidation tracking, and each DAO getter builds its
 * implementation once per database. Room calls the delegate built in createOpenHelper:
 * createAllTables when the file is new, onOpen each time the file is opened, and onValidateSchema
 * after migrations. TABLES and COLUMNS are filled by the static block before any instance exists
 * and are only read afterwards, and the DAO fields are set lazily under this object's lock.
 */
package sd.hassabo.apps.miritor.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import miritor.data.dao.AnswerOptionDao;
import miritor.data.dao.AnswerOptionDaoImpl;
import miritor.data.dao.CorrectAnswerDao;
import miritor.data.dao.CorrectAnswerDaoImpl;
import miritor.data.dao.ExamChapterDao;
import miritor.data.dao.ExamChapterDaoImpl;
import miritor.data.dao.ExamQuestionDao;
import miritor.data.dao.ExamQuestionDaoImpl;
import miritor.data.dao.ExamYearDao;
import miritor.data.dao.ExamYearDaoImpl;
import miritor.data.dao.LetsLogDao;
import miritor.data.dao.LetsLogDaoImpl;
import miritor.data.dao.RevisionDao;
import miritor.data.dao.RevisionDaoImpl;
import miritor.data.dao.SubjectDao;
import miritor.data.dao.SubjectDaoImpl;
import miritor.data.dao.VideoDao;
import miritor.data.dao.VideoDaoImpl;

/**
 * What Room.databaseBuilder(context, AppDatabase.class, name).build() loads by reflection
 * ("<class>_Impl"), written by hand against room-runtime 2.6.1 since no annotation processor runs.
 * The schema is version 4 of AppDatabase; the tables are those the *DaoImpl classes read and write.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table by createAllTables and checked by RoomOpenHelper whenever a
     * file opens.
     */
    private static final String IDENTITY_HASH = "miritor-app-database-v4";

    /** Table name -> CREATE statement; columns in the order the DAO impls insert them. */
    private static final Map<String, String> TABLES = new LinkedHashMap<>();
    /** Table name -> its column names, what onValidateSchema expects to find. */
    private static final Map<String, Set<String>> COLUMNS = new HashMap<>();

    /**
     * Registers one table in both maps. Example: table with ExamYear, its column SQL and the names
     * id and name stores CREATE TABLE IF NOT EXISTS `ExamYear` (...) under ExamYear, plus the set
     * {id, name}. The name list is kept apart from the SQL and has to match it, or validation
     * reports the table.
     */
    private static void table(String name, String columns, String... columnNames) {
        // IF NOT EXISTS lets createAllTables run over a file whose tables already exist without
        // failing.
        TABLES.put(name, "CREATE TABLE IF NOT EXISTS `" + name + "` (" + columns + ")");
        COLUMNS.put(name, new HashSet<>(Arrays.asList(columnNames)));
    }

    static {
        // LinkedHashMap keeps this order, which is the order in which tables are created, dropped,
        // cleared and handed to the invalidation tracker; AnswerOption and CorrectAnswer have
        // identical column layouts.
        table("AnswerOption", "`examQuestionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `value` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "examQuestionId", "id", "label", "value");
        table("CorrectAnswer", "`examQuestionId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `label` TEXT, `value` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "examQuestionId", "id", "label", "value");
        table("ExamChapter", "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subjectId` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "id", "name", "subjectId");
        table("ExamQuestion", "`id` INTEGER NOT NULL, `addedDate` TEXT NOT NULL, `answerExplanation` TEXT NOT NULL, `contentTxt` TEXT NOT NULL, `examChapterId` INTEGER NOT NULL, `examYearId` INTEGER NOT NULL, `published` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "id", "addedDate", "answerExplanation", "contentTxt", "examChapterId", "examYearId", "published", "type");
        table("ExamYear", "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`)",
                "id", "name");
        // AUTOINCREMENT, used only here, stops SQLite from reusing the id of a deleted log row.
        table("LetsLog", "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `site` TEXT NOT NULL, `type` INTEGER NOT NULL, `extra` TEXT, `message` TEXT, `stackTrace` TEXT",
                "id", "site", "type", "extra", "message", "stackTrace");
        // videoUrl, thumbnail and description have no NOT NULL, so rows may store null there; the
        // same holds in Video.
        table("Revision", "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subjectId` INTEGER NOT NULL, `subjectName` TEXT NOT NULL, `videoUrl` TEXT, `thumbnail` TEXT, `description` TEXT, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "id", "name", "subjectId", "subjectName", "videoUrl", "thumbnail", "description", "downloaded");
        table("Subject", "`id` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`)",
                "id", "imagePath", "name");
        table("Video", "`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `chapterName` TEXT NOT NULL, `thumbnail` TEXT, `videoUrl` TEXT, `description` TEXT, `downloaded` INTEGER NOT NULL, PRIMARY KEY(`id`)",
                "id", "name", "chapterId", "subjectId", "chapterName", "thumbnail", "videoUrl", "description", "downloaded");
    }

    /**
     * Each field starts null and is set once by its getter; volatile lets the unlocked first check
     * in the getter see a fully built DAO.
     */
    private volatile AnswerOptionDao _answerOptionDao;
    private volatile CorrectAnswerDao _correctAnswerDao;
    private volatile ExamChapterDao _examChapterDao;
    private volatile ExamQuestionDao _examQuestionDao;
    private volatile ExamYearDao _examYearDao;
    private volatile LetsLogDao _letsLogDao;
    private volatile RevisionDao _revisionDao;
    private volatile SubjectDao _subjectDao;
    private volatile VideoDao _videoDao;

    /**
     * Room calls this while initializing the database; it wraps the delegate in a RoomOpenHelper
     * and lets the configured factory create the SQLite helper for config.name.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 4 is the schema version. When the file holds a lower one, Room runs the configured
        // migrations, or calls dropAllTables and then createAllTables when destructive fallback is
        // allowed.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Tables go first, in TABLES order, followed by the master table that holds
                // IDENTITY_HASH, which Room reads back on every open.
                for (String create : TABLES.values()) {
                    db.execSQL(create);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only tables listed in TABLES are dropped; callbacks get onDestructiveMigration
                // after the drop.
                for (String name : TABLES.keySet()) {
                    db.execSQL("DROP TABLE IF EXISTS `" + name + "`");
                }
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            // Room calls this after createAllTables on a new file, so callbacks already see the
            // tables.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            // mDatabase is set and the invalidation tracker prepared before user callbacks run, so
            // a query issued from a callback finds both ready.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            // Runs before the migration steps; the matching onPostMigrate has nothing to do.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            /** After a migration every table must have exactly the columns the DAO impls use. */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Only column names are compared, as sets: a missing, extra or renamed column
                // fails, while a changed type, nullability or key passes. Example: a migrated
                // ExamYear holding id, name and code yields {id, name, code}, which differs from
                // {id, name}, so ExamYear is reported.
                for (Map.Entry<String, Set<String>> table : COLUMNS.entrySet()) {
                    // For a table that does not exist, TableInfo.read yields no columns, so the
                    // comparison fails for that table too.
                    Set<String> found = TableInfo.read(db, table.getKey()).columns.keySet();
                    if (!found.equals(table.getValue())) {
                        // Room turns an invalid result into an exception carrying this text, so
                        // the migration does not complete.
                        return new RoomOpenHelper.ValidationResult(false, table.getKey()
                                + "\n Expected columns: " + table.getValue() + "\n Found columns: " + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The same hash is given as both identity and legacy hash, so only a file storing exactly
        // IDENTITY_HASH passes the identity check.
        RoomOpenHelper callback = new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH);
        // The helper configuration names the file and sends create, upgrade and open events to the
        // RoomOpenHelper.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    /**
     * Every table is registered with no shadow tables and no views, so observers of any table hear
     * of writes to it.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), TABLES.keySet().toArray(new String[0]));
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM block on disk.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction means every table is emptied or, if a DELETE fails, none is.
            super.beginTransaction();
            for (String name : TABLES.keySet()) {
                db.execSQL("DELETE FROM `" + name + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // The finally block always ends the transaction, and the checkpoint and VACUUM then
            // run whether or not the deletes succeeded.
            super.endTransaction();
            // The full WAL checkpoint copies logged changes into the main file before VACUUM
            // compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
            // opened one around this call.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read serves the cached DAO, and the locked re-check
     * makes racing first callers share one instance; every getter below works the same way.
     */
    @Override
    public AnswerOptionDao answerOptionDao() {
        if (_answerOptionDao != null) return _answerOptionDao;
        synchronized (this) {
            if (_answerOptionDao == null) _answerOptionDao = new AnswerOptionDaoImpl(this);
            return _answerOptionDao;
        }
    }

    /** The same DAO as correctAnswerDao(): CorrectAnswerDaoImpl serves both names. */
    @Override
    public CorrectAnswerDao chapterDao() {
        return correctAnswerDao();
    }

    @Override
    public CorrectAnswerDao correctAnswerDao() {
        if (_correctAnswerDao != null) return _correctAnswerDao;
        synchronized (this) {
            if (_correctAnswerDao == null) _correctAnswerDao = new CorrectAnswerDaoImpl(this);
            return _correctAnswerDao;
        }
    }

    @Override
    public ExamChapterDao examChapterDao() {
        if (_examChapterDao != null) return _examChapterDao;
        synchronized (this) {
            if (_examChapterDao == null) _examChapterDao = new ExamChapterDaoImpl(this);
            return _examChapterDao;
        }
    }

    @Override
    public ExamQuestionDao examQuestionDao() {
        if (_examQuestionDao != null) return _examQuestionDao;
        synchronized (this) {
            if (_examQuestionDao == null) _examQuestionDao = new ExamQuestionDaoImpl(this);
            return _examQuestionDao;
        }
    }

    @Override
    public ExamYearDao examYearDao() {
        if (_examYearDao != null) return _examYearDao;
        synchronized (this) {
            if (_examYearDao == null) _examYearDao = new ExamYearDaoImpl(this);
            return _examYearDao;
        }
    }

    @Override
    public LetsLogDao letsLogDao() {
        if (_letsLogDao != null) return _letsLogDao;
        synchronized (this) {
            if (_letsLogDao == null) _letsLogDao = new LetsLogDaoImpl(this);
            return _letsLogDao;
        }
    }

    @Override
    public RevisionDao revisionDao() {
        if (_revisionDao != null) return _revisionDao;
        synchronized (this) {
            if (_revisionDao == null) _revisionDao = new RevisionDaoImpl(this);
            return _revisionDao;
        }
    }

    @Override
    public SubjectDao subjectDao() {
        if (_subjectDao != null) return _subjectDao;
        synchronized (this) {
            if (_subjectDao == null) _subjectDao = new SubjectDaoImpl(this);
            return _subjectDao;
        }
    }

    @Override
    public VideoDao videoDao() {
        if (_videoDao != null) return _videoDao;
        synchronized (this) {
            if (_videoDao == null) _videoDao = new VideoDaoImpl(this);
            return _videoDao;
        }
    }
}
