/*
 * Writes exam chapters and reads a subject's chapters joined with the subject's name. insertAll
 * pushes a list through the insertion adapter built in the constructor, inside one transaction.
 * getProjectionsBySubjectId runs a join and packs each row into an ExamChapterProjection holding
 * the chapter's id, name and subjectId plus the subject name. Both are suspend functions seen from
 * Java: CoroutinesRoom executes them and completes the caller through the continuation.
 */
package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sd.hassabo.apps.miritor.data.models.ExamChapter;
import sd.hassabo.apps.miritor.data.models.ExamChapterProjection;

public final class ExamChapterDaoImpl implements ExamChapterDao {
    /**
     * Reused for every insertAll call; bind fills id, name and subjectId in that order.
     */
    public final EntityInsertionAdapter<ExamChapter> __insertionAdapterOfExamChapter;
    public final RoomDatabase __db;

    public ExamChapterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExamChapter = new EntityInsertionAdapter<ExamChapter>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ExamChapter value) {
                stmt.bindLong(1, value.getId());
                // A null name is stored as SQL NULL.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getSubjectId());
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips any chapter whose key clashes with a stored row and keeps the
                // stored row, so insertAll does not write changes to such a chapter.
                return "INSERT OR IGNORE INTO `ExamChapter` (`id`,`name`,`subjectId`) VALUES (?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insertAll(final List<ExamChapter> examChapters, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ExamChapterDaoImpl.this.__db.assertNotMainThread();
                // One transaction per call: an exception from any row rolls back all rows of the
                // list.
                ExamChapterDaoImpl.this.__db.beginTransaction();
                try {
                    ExamChapterDaoImpl.this.__insertionAdapterOfExamChapter.insert(examChapters);
                    ExamChapterDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExamChapterDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getProjectionsBySubjectId(long subjectId, Continuation<? super List<ExamChapterProjection>> $completion) {
        // The inner join leaves out any chapter whose subjectId matches no subject row. s.name is
        // aliased to subjectName so it does not collide with the chapter's own name column from
        // ec.*.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT ec.*,s.name as subjectName\n            FROM examchapter AS ec \n            INNER JOIN subject AS s ON s.id = ec.subjectId \n            WHERE subjectId=? \n    ", 1);
        // subjectId fills the only placeholder.
        _statement.bindLong(1, subjectId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ExamChapterProjection>>() {
            @Override
            public List<ExamChapterProjection> call() {
                String string;
                String string2;
                Cursor _cursor = DBUtil.query(ExamChapterDaoImpl.this.__db, _statement, false, null);
                try {
                    // Indices are resolved by name once. "name" resolves to the chapter's name,
                    // because the subject's name appears only as subjectName.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
                    int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
                    // A subject with no chapters gives an empty list.
                    List<ExamChapterProjection> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfName);
                        }
                        long _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
                        // The join guarantees a subject row exists, so subjectName is null only
                        // when that subject's name is NULL.
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            string2 = null;
                        } else {
                            string2 = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        // Constructor arguments are id, name, subjectId, subjectName. For example,
                        // chapter 7 named "Algebra" under subject 2 named "Math" yields (7,
                        // "Algebra", 2, "Math").
                        _result.add(new ExamChapterProjection(_tmpId, string, _tmpSubjectId, string2));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released back to Room's pool
                    // for reuse.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
