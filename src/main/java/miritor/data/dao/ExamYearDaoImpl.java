/*
 * Keeps the ExamYear table of the RoomDatabase held in __db: it writes lists of years and reads
 * years back, either all of them or only those used by a given subject. Writes go through one
 * insertion adapter built in the constructor, which binds each year's id and name. Each read takes
 * a pooled RoomSQLiteQuery (binding any argument) on the calling thread and then runs it inside a
 * Callable. That Callable maps every cursor row to a new ExamYear and, in a finally, closes the
 * cursor and gives the query back to the pool. Both reads sort by name, highest first.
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

import sd.hassabo.apps.miritor.data.models.ExamYear;

/**
 * Reads and writes exam years. Each method passes its work to CoroutinesRoom together with the
 * caller's continuation instead of running the query on the spot.
 */
public final class ExamYearDaoImpl implements ExamYearDao {
   public final RoomDatabase __db;

   /**
    * Created once and reused by every insert call; with OR IGNORE, a year that conflicts with a
    * stored row on a constraint leaves that row unchanged and raises no error.
    */
   public final EntityInsertionAdapter<ExamYear> __insertionAdapterOfExamYear;

   public ExamYearDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfExamYear = new EntityInsertionAdapter<ExamYear>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR IGNORE INTO `ExamYear` (`id`,`name`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ExamYear value) {
            // Parameters are 1-based and follow the column order of the INSERT text: 1 is id, 2 is
            // name.
            stmt.bindLong(1, value.getId());
            // bindString is never given null; a missing name is stored as SQL NULL instead.
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * Every year in the list is written between one beginTransaction() and endTransaction().
    * setTransactionSuccessful() runs only after the last row is written, and the finally makes
    * endTransaction() run on every path, including when insert() throws.
    */
   @Override
   public Object insert(final List<ExamYear> examYears, final Continuation<? super Unit> continuation) {
      // Passing true sends the work through CoroutinesRoom's transaction handling; under the
      // Kotlin suspend convention, the Object returned is either the Unit result or the marker for
      // a suspended call.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               __insertionAdapterOfExamYear.insert(examYears);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object getYearsBySubjectId(final long subjectId, final Continuation<? super List<ExamYear>> continuation) {
      // DISTINCT collapses the repeats that the join creates: each question of a year in the
      // subject yields one row, so a year with 25 matching questions would otherwise come back 25
      // times. The ORDER BY sorts the name text, so "2021" comes before "2019".
      final String _sql = "\n            SELECT DISTINCT y.* FROM examyear AS y\n            INNER JOIN examquestion AS eq ON eq.examYearId = y.id\n            INNER JOIN examchapter AS ec ON ec.id = eq.examChapterId\n            WHERE ec.subjectId=?\n            ORDER BY y.name DESC\n        ";
      // The 1 is the number of ? placeholders; the pooled query is handed back with release() in
      // the callable's finally.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, subjectId);
      // The signal is given to CoroutinesRoom so the running query can be stopped if the calling
      // coroutine is cancelled.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExamYear>>() {
         @Override
         public List<ExamYear> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Columns come from y.*, so their positions are looked up by name; a missing column
               // throws rather than filling the wrong field.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final List<ExamYear> _result = new ArrayList<ExamYear>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final ExamYear _item;
                 final long _tmpId;
                 _tmpId = _cursor.getLong(_cursorIndexOfId);
                 final String _tmpName;
                 // A NULL name stays null rather than being read through getString.
                 if (_cursor.isNull(_cursorIndexOfName)) {
                   _tmpName = null;
                 } else {
                   _tmpName = _cursor.getString(_cursorIndexOfName);
                 }
                 _item = new ExamYear(_tmpId,_tmpName);
                 _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }

   @Override
   public Object getAllYears(final Continuation<? super List<ExamYear>> continuation) {
      // The select lists id and then name under fixed aliases, which lets the loop read them at
      // positions 0 and 1 without a name lookup.
      final String _sql = "SELECT `examyear`.`id` AS `id`, `examyear`.`name` AS `name` FROM examyear order by name desc";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ExamYear>>() {
         @Override
         public List<ExamYear> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // Sized to the row count; an empty table gives an empty list, not null.
               final List<ExamYear> _result = new ArrayList<ExamYear>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final ExamYear _item;
                 final long _tmpId;
                 _tmpId = _cursor.getLong(0);
                 final String _tmpName;
                 if (_cursor.isNull(1)) {
                   _tmpName = null;
                 } else {
                   _tmpName = _cursor.getString(1);
                 }
                 _item = new ExamYear(_tmpId,_tmpName);
                 _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }
}
