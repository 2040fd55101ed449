/*
 * Keeps a log table of LetsLog entries in the RoomDatabase held in __db: it inserts one entry at a
 * time, deletes entries by a list of ids, and reads back the most recent ones. Inserts reuse one
 * adapter created in the constructor. Deletes build their SQL on each call, because the number of
 * ids varies. The read binds the limit into a pooled query before handing a Callable to
 * CoroutinesRoom. That Callable maps each cursor row to a LetsLog with all six columns, keeps NULL
 * text columns as null, and gives the pooled query back in a finally.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sd.hassabo.apps.miritor.data.models.LetsLog;

public final class LetsLogDaoImpl implements LetsLogDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<LetsLog> __insertionAdapterOfLetsLog;

   public LetsLogDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfLetsLog = new EntityInsertionAdapter<LetsLog>(__db) {
         @Override
         public String createQuery() {
            // OR REPLACE makes an entry whose id clashes with a stored row replace that row.
            // nullif(?, 0) turns an id of 0 into NULL, so a new LetsLog with id 0 gets an id
            // chosen by SQLite when id is an integer primary key, while any other id is stored as
            // given.
            return "INSERT OR REPLACE INTO `LetsLog` (`id`,`site`,`type`,`extra`,`message`,`stackTrace`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, LetsLog value) {
            // Bound in INSERT column order: 1 id, 2 site, 3 type, 4 extra, 5 message, 6
            // stackTrace; each string that is absent becomes SQL NULL.
            stmt.bindLong(1, value.getId());
            if (value.getSite() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getSite());
            }
            stmt.bindLong(3, value.getType());
            if (value.getExtra() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getExtra());
            }
            if (value.getMessage() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getMessage());
            }
            if (value.getStackTrace() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getStackTrace());
            }
         }
      };
   }

   /**
    * A single log is written through insert() between beginTransaction() and endTransaction().
    * setTransactionSuccessful() is reached only if the write returns normally.
    */
   @Override
   public Object insert(final LetsLog log, final Continuation<? super Unit> continuation) {
      // Passing true sends the write through CoroutinesRoom's transaction handling; the result is
      // Unit once the row is stored.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               __insertionAdapterOfLetsLog.insert(log);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * Removes every row whose id appears in ids with a single DELETE statement, run inside one
    * transaction.
    */
   @Override
   public Object deleteByIds(final List<Long> ids, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The SQL is built inside the callable because the number of placeholders depends on
            // ids.size(); for three ids it reads DELETE FROM letslog WHERE id IN (?,?,?).
            final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM letslog WHERE id IN (");
            // one placeholder per id
            StringUtil.appendPlaceholders(_stringBuilder, ids.size());
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            // A new statement is compiled on each call, since its text changes with the length of
            // the list.
            final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
            int _argIndex = 1;
            for (Long _item : ids) {
              // A null entry binds SQL NULL, which IN never matches, so it removes nothing; a
              // repeated id is harmless and deletes its row once.
              if (_item == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindLong(_argIndex, _item);
              }
              // Keeps the placeholder index in step with the iteration order, starting at 1.
              _argIndex++;
            }
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               // Ids that match no row are passed over without error; the number of deleted rows
               // is not returned to the caller.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object getRecentLogs(final int limit, final Continuation<? super List<LetsLog>> continuation) {
      // Highest ids first: with a limit of 5 and 12 stored rows, the five largest ids come back. A
      // limit larger than the table returns every row.
      final String _sql = "SELECT * FROM letslog ORDER BY id DESC LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, limit);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LetsLog>>() {
         @Override
         public List<LetsLog> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // SELECT * has no fixed column order, so each index is looked up by name once
               // before the loop, and a missing column throws.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
               final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
               final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
               final int _cursorIndexOfStackTrace = CursorUtil.getColumnIndexOrThrow(_cursor, "stackTrace");
               final List<LetsLog> _result = new ArrayList<LetsLog>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final LetsLog _item;
                 final long _tmpId;
                 _tmpId = _cursor.getLong(_cursorIndexOfId);
                 final String _tmpSite;
                 if (_cursor.isNull(_cursorIndexOfSite)) {
                   _tmpSite = null;
                 } else {
                   _tmpSite = _cursor.getString(_cursorIndexOfSite);
                 }
                 final int _tmpType;
                 // type is read as an int with no null check, unlike the text columns around it.
                 _tmpType = _cursor.getInt(_cursorIndexOfType);
                 final String _tmpExtra;
                 if (_cursor.isNull(_cursorIndexOfExtra)) {
                   _tmpExtra = null;
                 } else {
                   _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                 }
                 final String _tmpMessage;
                 if (_cursor.isNull(_cursorIndexOfMessage)) {
                   _tmpMessage = null;
                 } else {
                   _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                 }
                 final String _tmpStackTrace;
                 if (_cursor.isNull(_cursorIndexOfStackTrace)) {
                   _tmpStackTrace = null;
                 } else {
                   _tmpStackTrace = _cursor.getString(_cursorIndexOfStackTrace);
                 }
                 // Constructor arguments follow the order id, site, type, extra, message,
                 // stackTrace.
                 _item = new LetsLog(_tmpId,_tmpSite,_tmpType,_tmpExtra,_tmpMessage,_tmpStackTrace);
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
