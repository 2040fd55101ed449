/*
 * Stores exam questions and reads them by chapter, optionally narrowed to one exam year, each
 * joined with its year's name. insertAll writes a list through a replace-on-conflict adapter in
 * one transaction. Two list queries return every matching question as ExamQuestion2 with yearName
 * filled in. Two single-row queries page through questions of types 0, 1, 2 and 4 one at a time by
 * offset. Two count queries use the same type filter, so their results bound the valid offsets.
 * Every method is a suspend function called from Java through CoroutinesRoom.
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
import app.exam.question.ExamQuestion2;

import sd.hassabo.apps.miritor.data.models.ExamQuestion;

public final class ExamQuestionDaoImpl implements ExamQuestionDao {
    /**
     * Reused across insertAll calls; its bind fills eight placeholders per question.
     */
    public final EntityInsertionAdapter<ExamQuestion> __insertionAdapterOfExamQuestion;
    /**
     * Used both for the write transaction and as the target of every query below.
     */
    public final RoomDatabase __db;

    public ExamQuestionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExamQuestion = new EntityInsertionAdapter<ExamQuestion>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, ExamQuestion value) {
                // Placeholders follow the column list: id, addedDate, answerExplanation,
                // contentTxt, examChapterId, examYearId, published, type.
                stmt.bindLong(1, value.getId());
                // Each of the three text fields is bound as SQL NULL when null, and the read side
                // returns null for it.
                if (value.getAddedDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAddedDate());
                }
                if (value.getAnswerExplanation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAnswerExplanation());
                }
                if (value.getContentTxt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContentTxt());
                }
                stmt.bindLong(5, value.getExamChapterId());
                stmt.bindLong(6, value.getExamYearId());
                // published is stored as an integer, 1 for true and 0 for false; the queries read
                // any nonzero value back as true.
                stmt.bindLong(7, value.getPublished() ? 1L : 0L);
                stmt.bindLong(8, value.getType());
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes the stored row on a key conflict and writes this one instead,
                // so inserting a question again updates its stored fields. The other tables in
                // this package ignore conflicts instead.
                return "INSERT OR REPLACE INTO `ExamQuestion` (`id`,`addedDate`,`answerExplanation`,`contentTxt`,`examChapterId`,`examYearId`,`published`,`type`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * The returned Object is either Unit once the insert finishes or the coroutine suspension
     * marker.
     */
    @Override
    public Object insertAll(final List<ExamQuestion> examQuestions, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ExamQuestionDaoImpl.this.__db.assertNotMainThread();
                // One transaction covers the list: if a row fails, setTransactionSuccessful is
                // skipped and every replacement from this call is undone.
                ExamQuestionDaoImpl.this.__db.beginTransaction();
                try {
                    ExamQuestionDaoImpl.this.__insertionAdapterOfExamQuestion.insert(examQuestions);
                    ExamQuestionDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ExamQuestionDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getWithYearsByChapterId(long chapterId, Continuation<? super List<ExamQuestion2>> $completion) {
        // Returns every question of the chapter with no type filter, unlike the offset and count
        // methods. The inner join drops questions whose examYearId matches no examyear row. Rows
        // sort by yearName as text, descending.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT q.*,ey.name as yearName FROM examquestion AS q INNER JOIN examyear AS ey ON ey.id = q.examYearId WHERE examChapterId=? ORDER BY yearName DESC", 1);
        _statement.bindLong(1, chapterId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ExamQuestion2>>() {
            @Override
            public List<ExamQuestion2> call() {
                int i;
                boolean z;
                String string;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    // Each index is resolved once by name; a renamed column throws
                    // IllegalArgumentException before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
                    int _cursorIndexOfAnswerExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "answerExplanation");
                    int _cursorIndexOfContentTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTxt");
                    int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
                    int _cursorIndexOfExamYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "examYearId");
                    int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // yearName exists in the cursor only because of the alias in the SELECT.
                    int _cursorIndexOfYearName = CursorUtil.getColumnIndexOrThrow(_cursor, "yearName");
                    // Capacity comes from the row count; a chapter with no questions gives an
                    // empty list.
                    List<ExamQuestion2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpAddedDate = _cursor.isNull(_cursorIndexOfAddedDate) ? null : _cursor.getString(_cursorIndexOfAddedDate);
                        String _tmpAnswerExplanation = _cursor.isNull(_cursorIndexOfAnswerExplanation) ? null : _cursor.getString(_cursorIndexOfAnswerExplanation);
                        String _tmpContentTxt = _cursor.isNull(_cursorIndexOfContentTxt) ? null : _cursor.getString(_cursorIndexOfContentTxt);
                        long _tmpExamChapterId = _cursor.getLong(_cursorIndexOfExamChapterId);
                        long _tmpExamYearId = _cursor.getLong(_cursorIndexOfExamYearId);
                        // Any nonzero stored value counts as published.
                        if (_cursor.getInt(_cursorIndexOfPublished) != 0) {
                            i = _cursorIndexOfId;
                            z = true;
                        } else {
                            i = _cursorIndexOfId;
                            z = false;
                        }
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // yearName is not a constructor parameter, so it is assigned on the built
                        // object below.
                        ExamQuestion2 item = new ExamQuestion2(_tmpId, _tmpAddedDate, _tmpAnswerExplanation, _tmpContentTxt, _tmpExamChapterId, _tmpExamYearId, z, _tmpType);
                        if (_cursor.isNull(_cursorIndexOfYearName)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfYearName);
                        }
                        // null when the year's name is NULL.
                        item.yearName = string;
                        _result.add(item);
                        _cursorIndexOfId = i;
                    }
                    return _result;
                } finally {
                    // Runs on every path, including an exception while mapping a row, so the
                    // cursor and the pooled statement are always freed.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getOneByChapterAndOffset(long chapterId, int offset, Continuation<? super ExamQuestion2> $completion) {
        // The type filter keeps only types 0, 1, 2 and 4, the same set countByChapter counts.
        // LIMIT 1 OFFSET ? picks one row from the sorted list: offset 0 is the first question in
        // descending yearName order, and offset 2 is the third.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT eq.*,ey.name AS yearName FROM examquestion AS eq\n        INNER JOIN examyear AS ey ON eq.examYearId = ey.id \n        WHERE \n            (type = 0 OR type = 1 OR type = 2 OR type = 4) AND \n            examChapterId=? \n        ORDER BY yearName DESC\n        LIMIT 1 OFFSET ?\n        ", 2);
        _statement.bindLong(1, chapterId);
        // offset fills the second placeholder, after chapterId.
        _statement.bindLong(2, offset);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<ExamQuestion2>() {
            @Override
            public ExamQuestion2 call() {
                // Stays null when the offset is at or past the number of matching rows, so the
                // caller gets null rather than an exception.
                ExamQuestion2 _result = null;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
                    int _cursorIndexOfAnswerExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "answerExplanation");
                    int _cursorIndexOfContentTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTxt");
                    int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
                    int _cursorIndexOfExamYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "examYearId");
                    int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfYearName = CursorUtil.getColumnIndexOrThrow(_cursor, "yearName");
                    // moveToFirst is false on an empty result; LIMIT 1 means at most one row can
                    // be present.
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpAddedDate = _cursor.isNull(_cursorIndexOfAddedDate) ? null : _cursor.getString(_cursorIndexOfAddedDate);
                        String _tmpAnswerExplanation = _cursor.isNull(_cursorIndexOfAnswerExplanation) ? null : _cursor.getString(_cursorIndexOfAnswerExplanation);
                        String _tmpContentTxt = _cursor.isNull(_cursorIndexOfContentTxt) ? null : _cursor.getString(_cursorIndexOfContentTxt);
                        long _tmpExamChapterId = _cursor.getLong(_cursorIndexOfExamChapterId);
                        long _tmpExamYearId = _cursor.getLong(_cursorIndexOfExamYearId);
                        // The single-row queries read published straight into a boolean, with
                        // nonzero meaning true.
                        boolean _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new ExamQuestion2(_tmpId, _tmpAddedDate, _tmpAnswerExplanation, _tmpContentTxt, _tmpExamChapterId, _tmpExamYearId, _tmpPublished, _tmpType);
                        // yearName is set after construction, as in the list queries.
                        _result.yearName = _cursor.isNull(_cursorIndexOfYearName) ? null : _cursor.getString(_cursorIndexOfYearName);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getOneByYearChapterAndOffset(long chapterId, long yearId, int offset, Continuation<? super ExamQuestion2> $completion) {
        // Pages the same way as getOneByChapterAndOffset, further narrowed to one exam year. In
        // the SQL the placeholders appear as yearId, chapterId, offset.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT eq.*,ey.name AS yearName FROM examquestion AS eq\n        INNER JOIN examyear AS ey ON eq.examYearId = ey.id \n        WHERE \n            (type = 0 OR type = 1 OR type = 2 OR type = 4) AND \n            examYearId=? AND examChapterId=? \n        ORDER BY yearName DESC\n        LIMIT 1 OFFSET ?\n        ", 3);
        // Binding follows the placeholder order in the SQL, not the parameter order: yearId goes
        // to slot 1 even though chapterId is the first parameter. Swapping these queries the wrong
        // year and chapter.
        _statement.bindLong(1, yearId);
        _statement.bindLong(2, chapterId);
        _statement.bindLong(3, offset);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<ExamQuestion2>() {
            @Override
            public ExamQuestion2 call() {
                // null when the offset reaches past the matching rows. For example, with 5
                // matching questions, offsets 0 to 4 return a question and offset 5 returns null.
                ExamQuestion2 _result = null;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
                    int _cursorIndexOfAnswerExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "answerExplanation");
                    int _cursorIndexOfContentTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTxt");
                    int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
                    int _cursorIndexOfExamYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "examYearId");
                    int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfYearName = CursorUtil.getColumnIndexOrThrow(_cursor, "yearName");
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpAddedDate = _cursor.isNull(_cursorIndexOfAddedDate) ? null : _cursor.getString(_cursorIndexOfAddedDate);
                        String _tmpAnswerExplanation = _cursor.isNull(_cursorIndexOfAnswerExplanation) ? null : _cursor.getString(_cursorIndexOfAnswerExplanation);
                        String _tmpContentTxt = _cursor.isNull(_cursorIndexOfContentTxt) ? null : _cursor.getString(_cursorIndexOfContentTxt);
                        long _tmpExamChapterId = _cursor.getLong(_cursorIndexOfExamChapterId);
                        long _tmpExamYearId = _cursor.getLong(_cursorIndexOfExamYearId);
                        boolean _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _result = new ExamQuestion2(_tmpId, _tmpAddedDate, _tmpAnswerExplanation, _tmpContentTxt, _tmpExamChapterId, _tmpExamYearId, _tmpPublished, _tmpType);
                        _result.yearName = _cursor.isNull(_cursorIndexOfYearName) ? null : _cursor.getString(_cursorIndexOfYearName);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countByYearAndChapter(long chapterId, long yearId, Continuation<? super Integer> $completion) {
        // Applies the same type, year and chapter conditions as getOneByYearChapterAndOffset, so
        // its result is the number of valid offsets for that method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT COUNT(id) FROM examquestion \n        where \n            (type = 0 or type = 1 or type = 2 or type = 4) and \n            examYearId=? and examChapterId=? \n        ", 2);
        // As in the paged query, yearId binds to the first placeholder and chapterId to the
        // second, although the parameters arrive as chapterId, yearId.
        _statement.bindLong(1, yearId);
        _statement.bindLong(2, chapterId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                // COUNT returns exactly one row even when nothing matches, so the result is 0 in
                // that case rather than null.
                Integer _result = null;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getWithYearsByYearAndChapter(long chapterId, long yearId, Continuation<? super List<ExamQuestion2>> $completion) {
        // Here examChapterId comes first in the SQL, so chapterId binds to slot 1 and yearId to
        // slot 2. There is no type filter. All rows share one year, so ORDER BY yearName does not
        // fix their order relative to each other.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT q.*,ey.name as yearName FROM examquestion AS q INNER JOIN examyear AS ey ON ey.id = q.examYearId WHERE examChapterId=? AND examYearId=? ORDER BY yearName DESC", 2);
        _statement.bindLong(1, chapterId);
        _statement.bindLong(2, yearId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<ExamQuestion2>>() {
            @Override
            public List<ExamQuestion2> call() {
                int i;
                boolean z;
                String string;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAddedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addedDate");
                    int _cursorIndexOfAnswerExplanation = CursorUtil.getColumnIndexOrThrow(_cursor, "answerExplanation");
                    int _cursorIndexOfContentTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "contentTxt");
                    int _cursorIndexOfExamChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "examChapterId");
                    int _cursorIndexOfExamYearId = CursorUtil.getColumnIndexOrThrow(_cursor, "examYearId");
                    int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfYearName = CursorUtil.getColumnIndexOrThrow(_cursor, "yearName");
                    // Empty when the chapter has no questions in that year, or when the year has
                    // no examyear row.
                    List<ExamQuestion2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpAddedDate = _cursor.isNull(_cursorIndexOfAddedDate) ? null : _cursor.getString(_cursorIndexOfAddedDate);
                        String _tmpAnswerExplanation = _cursor.isNull(_cursorIndexOfAnswerExplanation) ? null : _cursor.getString(_cursorIndexOfAnswerExplanation);
                        String _tmpContentTxt = _cursor.isNull(_cursorIndexOfContentTxt) ? null : _cursor.getString(_cursorIndexOfContentTxt);
                        long _tmpExamChapterId = _cursor.getLong(_cursorIndexOfExamChapterId);
                        long _tmpExamYearId = _cursor.getLong(_cursorIndexOfExamYearId);
                        // Nonzero means published.
                        if (_cursor.getInt(_cursorIndexOfPublished) != 0) {
                            i = _cursorIndexOfId;
                            z = true;
                        } else {
                            i = _cursorIndexOfId;
                            z = false;
                        }
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        // yearName is filled in after construction, below.
                        ExamQuestion2 item = new ExamQuestion2(_tmpId, _tmpAddedDate, _tmpAnswerExplanation, _tmpContentTxt, _tmpExamChapterId, _tmpExamYearId, z, _tmpType);
                        if (_cursor.isNull(_cursorIndexOfYearName)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfYearName);
                        }
                        item.yearName = string;
                        _result.add(item);
                        _cursorIndexOfId = i;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countByChapter(long chapterId, Continuation<? super Integer> $completion) {
        // Uses the same type filter as getOneByChapterAndOffset, so valid offsets there run from 0
        // to this count minus 1. Questions of other types are counted by neither method, though
        // getWithYearsByChapterId returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT COUNT(id) FROM examquestion \n        where \n            (type = 0 or type = 1 or type = 2 or type = 4) and \n            examChapterId=? \n        ", 1);
        _statement.bindLong(1, chapterId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                // A chapter with no matching questions yields 0 from COUNT, not null.
                Integer _result = null;
                Cursor _cursor = DBUtil.query(ExamQuestionDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            _result = Integer.valueOf(_cursor.getInt(0));
                        }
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
