/*
 * Persists and loads the correct answers of exam questions, using the same four columns as the
 * answer option table: examQuestionId, id, label and value. The insertion adapter created in the
 * constructor serves insertAll, which writes a list inside one transaction. getByExamQuestionId
 * runs a parameterised select and builds one CorrectAnswer per row. Both methods are called as
 * Kotlin suspend functions; CoroutinesRoom does the database work and completes the caller through
 * the continuation.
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

import sd.hassabo.apps.miritor.data.models.CorrectAnswer;

public final class CorrectAnswerDaoImpl implements CorrectAnswerDao {
    /**
     * Built once per DAO and reused; it turns createQuery into a statement and uses bind to fill
     * it for each entity in a list.
     */
    public final EntityInsertionAdapter<CorrectAnswer> __insertionAdapterOfCorrectAnswer;
    public final RoomDatabase __db;

    public CorrectAnswerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Placeholders 1 to 4 take examQuestionId, id, label and value in that order, matching the
        // column list of the INSERT.
        this.__insertionAdapterOfCorrectAnswer = new EntityInsertionAdapter<CorrectAnswer>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, CorrectAnswer value) {
                stmt.bindLong(1, value.getExamQuestionId());
                stmt.bindLong(2, value.getId());
                // label may be null; bindNull stores SQL NULL rather than the text "null".
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                stmt.bindLong(4, value.getValue());
            }

            @Override
            public String createQuery() {
                // OR IGNORE keeps any existing row when keys conflict, so a repeated import leaves
                // stored correct answers unchanged instead of raising a constraint error.
                return "INSERT OR IGNORE INTO `CorrectAnswer` (`examQuestionId`,`id`,`label`,`value`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insertAll(final List<CorrectAnswer> correctAnswers, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Room throws here if this runs on the main thread without main-thread queries
                // enabled.
                CorrectAnswerDaoImpl.this.__db.assertNotMainThread();
                CorrectAnswerDaoImpl.this.__db.beginTransaction();
                // Each element is bound and executed in turn. A failure partway through skips
                // setTransactionSuccessful, so endTransaction discards every row of this call.
                try {
                    CorrectAnswerDaoImpl.this.__insertionAdapterOfCorrectAnswer.insert(correctAnswers);
                    CorrectAnswerDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CorrectAnswerDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByExamQuestionId(long questionId, Continuation<? super List<CorrectAnswer>> $completion) {
        // The question id is the only argument; the count of 1 passed to acquire must match the
        // single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM correctanswer where examQuestionId=?", 1);
        _statement.bindLong(1, questionId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<CorrectAnswer>>() {
            @Override
            public List<CorrectAnswer> call() {
                String string;
                // The cursor and the pooled statement are both freed in finally, even when mapping
                // a row throws.
                Cursor _cursor = DBUtil.query(CorrectAnswerDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfExamQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "examQuestionId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    List<CorrectAnswer> _result = new ArrayList<>(_cursor.getCount());
                    // Each row becomes one CorrectAnswer in cursor order. The query has no ORDER
                    // BY, so the order is whatever SQLite returns.
                    while (_cursor.moveToNext()) {
                        long _tmpExamQuestionId = _cursor.getLong(_cursorIndexOfExamQuestionId);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        // A NULL label becomes null, mirroring bindNull on insert.
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfLabel);
                        }
                        _result.add(new CorrectAnswer(_tmpExamQuestionId, _tmpId, string, _cursor.getInt(_cursorIndexOfValue)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
