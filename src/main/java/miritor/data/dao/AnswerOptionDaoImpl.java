/*
 * Stores and reads the answer options of exam questions through Room. The constructor builds one
 * insertion adapter on the given database. insertAll feeds a whole list through that adapter
 * inside one transaction. getByExamQuestionId maps each row for a question id back into an
 * AnswerOption. Both methods are the Java form of Kotlin suspend functions: CoroutinesRoom runs
 * the work, and the method returns either the result or the suspension marker, resuming the caller
 * through the continuation.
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

import sd.hassabo.apps.miritor.data.models.AnswerOption;

public final class AnswerOptionDaoImpl implements AnswerOptionDao {
    /**
     * Shared by every insertAll call; it prepares the statement from createQuery once and calls
     * bind for each AnswerOption before executing it.
     */
    public final EntityInsertionAdapter<AnswerOption> __insertionAdapterOfAnswerOption;
    public final RoomDatabase __db;

    public AnswerOptionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // bind fills the four placeholders in the column order the SQL lists: examQuestionId, id,
        // label, value. Reordering one side without the other writes values into the wrong
        // columns.
        this.__insertionAdapterOfAnswerOption = new EntityInsertionAdapter<AnswerOption>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, AnswerOption value) {
                stmt.bindLong(1, value.getExamQuestionId());
                stmt.bindLong(2, value.getId());
                // A null label is stored as SQL NULL, and the read path below turns NULL back into
                // null.
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                stmt.bindLong(4, value.getValue());
            }

            @Override
            public String createQuery() {
                // OR IGNORE means a row whose key clashes with a stored row is skipped and the
                // stored row is kept, so inserting the same options again neither fails nor
                // overwrites.
                return "INSERT OR IGNORE INTO `AnswerOption` (`examQuestionId`,`id`,`label`,`value`) VALUES (?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insertAll(final List<AnswerOption> answer, Continuation<? super Unit> $completion) {
        // Passing true asks Room to run the callable in a transaction on its transaction executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                AnswerOptionDaoImpl.this.__db.assertNotMainThread();
                // All rows go in under one transaction. If any insert throws,
                // setTransactionSuccessful is never reached and endTransaction rolls back the
                // whole list.
                AnswerOptionDaoImpl.this.__db.beginTransaction();
                try {
                    AnswerOptionDaoImpl.this.__insertionAdapterOfAnswerOption.insert(answer);
                    AnswerOptionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnswerOptionDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByExamQuestionId(long questionId, Continuation<? super List<AnswerOption>> $completion) {
        // Taken from Room's statement pool with one argument slot; the finally below releases it
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM answeroption where examQuestionId=?", 1);
        _statement.bindLong(1, questionId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<AnswerOption>>() {
            @Override
            public List<AnswerOption> call() {
                String string;
                Cursor _cursor = DBUtil.query(AnswerOptionDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int _cursorIndexOfExamQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "examQuestionId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // Sized by the row count; a question with no options gives an empty list, not
                    // null.
                    List<AnswerOption> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpExamQuestionId = _cursor.getLong(_cursorIndexOfExamQuestionId);
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfLabel);
                        }
                        // value is read with getInt, although bind writes it with bindLong.
                        _result.add(new AnswerOption(_tmpExamQuestionId, _tmpId, string, _cursor.getInt(_cursorIndexOfValue)));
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
