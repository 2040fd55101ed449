/*
 * Stores revision entries in the RoomDatabase held in __db; each entry is tied to a subject and
 * carries text fields plus a downloaded flag. The constructor prepares an insert adapter and a
 * shared UPDATE statement. insert() writes a whole list in one transaction, markDownloaded() sets
 * one row's flag to 1, getBySubjectId() loads the revisions of one subject, and count() returns
 * the number of rows. The flag is kept as 1 or 0 in SQL and turned back into a boolean on read. A
 * replacing insert writes the object's flag over the stored one, so the order of insert and
 * markDownloaded decides the final value.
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

import sd.hassabo.apps.miritor.data.models.Revision;

public final class RevisionDaoImpl implements RevisionDao {
   public final RoomDatabase __db;

   /**
    * OR REPLACE means a revision whose key clashes with a stored row replaces that whole row,
    * downloaded flag included.
    */
   public final EntityInsertionAdapter<Revision> __insertionAdapterOfRevision;

   /**
    * One UPDATE reused across markDownloaded calls; each acquire() has to be paired with release()
    * so the statement can serve the next call.
    */
   public final SharedSQLiteStatement __preparedStmtOfMarkDownloaded;

   public RevisionDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfRevision = new EntityInsertionAdapter<Revision>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Revision` (`id`,`name`,`subjectId`,`subjectName`,`videoUrl`,`thumbnail`,`description`,`downloaded`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Revision value) {
            // Bound in INSERT column order, from 1 to 8; each string that is absent becomes SQL
            // NULL.
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }
            stmt.bindLong(3, value.getSubjectId());
            if (value.getSubjectName() == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.getSubjectName());
            }
            if (value.getVideoUrl() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getVideoUrl());
            }
            if (value.getThumbnail() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getThumbnail());
            }
            if (value.getDescription() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getDescription());
            }
            final int _tmp;
            // The boolean is stored as 1 for true and 0 for false, the same 1 that markDownloaded
            // writes.
            _tmp = value.getDownloaded() ? 1 : 0;
            stmt.bindLong(8, _tmp);
         }
      };
      this.__preparedStmtOfMarkDownloaded = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE  revision SET downloaded = 1 WHERE id=?";
            return _query;
         }
      };
   }

   @Override
   public Object insert(final List<Revision> revisions, final Continuation<? super Unit> continuation) {
      // Passing true sends the write through CoroutinesRoom's transaction handling; an empty list
      // writes no rows.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               __insertionAdapterOfRevision.insert(revisions);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * The statement comes from one field shared by every call. It is taken at the start, bound
    * before beginTransaction(), and passed to release() in the finally after endTransaction(), on
    * success or failure.
    */
   @Override
   public Object markDownloaded(final int id, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDownloaded.acquire();
            int _argIndex = 1;
            // The id is bound on the worker thread inside the callable, just before the
            // transaction opens; an id with no row updates nothing and raises no error.
            _stmt.bindLong(_argIndex, id);
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               // Sets downloaded to 1 whatever its current value, so repeating the call has no
               // further effect.
               _stmt.executeUpdateDelete();
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
               // release the shared statement
               __preparedStmtOfMarkDownloaded.release(_stmt);
            }
         }
      }, continuation);
   }

   /**
    * Returns revisions in whatever order SQLite yields them, since the query has no ORDER BY; a
    * subject with no revisions gives an empty list.
    */
   @Override
   public Object getBySubjectId(final int subjectId, final Continuation<? super List<Revision>> continuation) {
      final String _sql = "SELECT * FROM revision WHERE subjectId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, subjectId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Revision>>() {
         @Override
         public List<Revision> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // SELECT * has no fixed column order, so every index is found by name before the
               // loop, and a missing column throws.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
               final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
               final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
               final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
               final List<Revision> _result = new ArrayList<Revision>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final Revision _item;
                 final int _tmpId;
                 // id and subjectId are read as int, matching the int parameters this DAO takes.
                 _tmpId = _cursor.getInt(_cursorIndexOfId);
                 final String _tmpName;
                 if (_cursor.isNull(_cursorIndexOfName)) {
                   _tmpName = null;
                 } else {
                   _tmpName = _cursor.getString(_cursorIndexOfName);
                 }
                 final int _tmpSubjectId;
                 _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                 final String _tmpSubjectName;
                 if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                   _tmpSubjectName = null;
                 } else {
                   _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                 }
                 final String _tmpVideoUrl;
                 if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                   _tmpVideoUrl = null;
                 } else {
                   _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                 }
                 final String _tmpThumbnail;
                 if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                   _tmpThumbnail = null;
                 } else {
                   _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                 }
                 final String _tmpDescription;
                 if (_cursor.isNull(_cursorIndexOfDescription)) {
                   _tmpDescription = null;
                 } else {
                   _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                 }
                 // The constructor takes no downloaded value, so the flag is set on the item right
                 // after it is built.
                 _item = new Revision(_tmpId,_tmpName,_tmpSubjectId,_tmpSubjectName,_tmpVideoUrl,_tmpThumbnail,_tmpDescription);
                 final boolean _tmpDownloaded;
                 final int _tmp;
                 _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                 // Any nonzero stored value counts as downloaded: 1 gives true and 0 gives false.
                 _tmpDownloaded = _tmp != 0;
                 _item.setDownloaded(_tmpDownloaded);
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
   public Object count(final Continuation<? super Integer> continuation) {
      // COUNT(*) always yields exactly one row, so the count is read from the first row; 14
      // revisions give 14, and an empty table gives 0.
      final String _sql = "SELECT COUNT(*) FROM revision";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
        @Override
        public Integer call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // moveToFirst fails only if no row came back, and in that case null is returned.
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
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
