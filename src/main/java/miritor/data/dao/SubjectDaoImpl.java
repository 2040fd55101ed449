/*
 * Keeps the Subject table of the RoomDatabase held in __db: it inserts lists of subjects, deletes
 * every subject, and loads them all. Writes use the insert adapter and the shared delete
 * statement, both created once in the constructor, and each write runs inside its own transaction.
 * getAll() reads three fixed columns by position and builds one Subject per row, keeping NULL text
 * as null. Because insert() replaces clashing rows, calling deleteAll() and then insert() leaves
 * the table holding only the new list when both succeed.
 */
package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sd.hassabo.apps.miritor.data.models.Subject;

public final class SubjectDaoImpl implements SubjectDao {
   public final RoomDatabase __db;

   /**
    * OR REPLACE makes a subject whose key clashes with a stored row replace that row instead of
    * failing.
    */
   public final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

   /**
    * Holds a DELETE with no WHERE clause, so running it empties the subject table.
    */
   public final SharedSQLiteStatement __preparedStmtOfClear;

   public SubjectDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Subject` (`id`,`imagePath`,`name`) VALUES (?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Subject value) {
            // Parameters follow the INSERT column order: 1 id, 2 imagePath, 3 name; a path or name
            // that is absent becomes SQL NULL.
            stmt.bindLong(1, value.getId());
            if (value.getImagePath() == null) {
              stmt.bindNull(2);
            } else {
              stmt.bindString(2, value.getImagePath());
            }
            if (value.getName() == null) {
              stmt.bindNull(3);
            } else {
              stmt.bindString(3, value.getName());
            }
          }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          final String _query = "DELETE FROM subject";
          return _query;
        }
      };
    }

  /**
   * Every subject in the list is written between one beginTransaction() and endTransaction().
   * setTransactionSuccessful() runs only after the last row is written.
   */
  @Override
  public Object insert(final List<Subject> subjects, final Continuation<? super Unit> continuation) {
    // Passing true sends the write through CoroutinesRoom's transaction handling; an empty list
    // writes no rows.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // begin the transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubject.insert(subjects);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The shared statement is taken before beginTransaction() and passed to release() after
   * endTransaction() in the finally, whether the delete succeeds or fails.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        // begin the transaction
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
          // Removes every row; on an empty table it changes nothing and still succeeds.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release the shared statement
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Subject>> continuation) {
    // Columns are aliased in the order id, imagePath, name, which is what lets the loop read
    // positions 0, 1 and 2 directly.
    final String _sql = "SELECT `Subject`.`id` AS `id`, `Subject`.`imagePath` AS `imagePath`, `Subject`.`name` AS `name` FROM Subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // There is no ORDER BY, so rows come in whatever order SQLite returns them; an empty
          // table gives an empty list.
          final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Subject _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpImagePath;
            if (_cursor.isNull(1)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            _item = new Subject(_tmpId,_tmpImagePath,_tmpName);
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
