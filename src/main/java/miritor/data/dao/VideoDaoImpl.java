/*
 * Stores videos in the RoomDatabase held in __db; each video is tied to a chapter and a subject
 * and carries text fields plus a downloaded flag. The constructor prepares an insert adapter for
 * whole lists and one shared UPDATE that sets the flag for a single id. getBySubjectId() loads the
 * videos of one subject, rebuilding each Video and then setting its flag from the stored 1 or 0.
 * count() returns the total number of rows. A replacing insert writes the object's flag over the
 * stored one, so inserting a Video whose flag is false after markDownloaded() sets that row back
 * to 0.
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

import sd.hassabo.apps.miritor.data.models.Video;

public final class VideoDaoImpl implements VideoDao {
   public final RoomDatabase __db;

   /**
    * OR REPLACE means a video whose key clashes with a stored row replaces the whole row,
    * downloaded flag included.
    */
   public final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

   /**
    * Reused across markDownloaded calls; every acquire() must be matched by release() so the
    * statement can serve the next call.
    */
   public final SharedSQLiteStatement __preparedStmtOfMarkDownloaded;

   public VideoDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `Video` (`id`,`name`,`chapterId`,`subjectId`,`chapterName`,`thumbnail`,`videoUrl`,`description`,`downloaded`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, Video value) {
            // Bound in INSERT column order: 1 id, 2 name, 3 chapterId, 4 subjectId, 5 chapterName,
            // 6 thumbnail, 7 videoUrl, 8 description, 9 downloaded.
            stmt.bindLong(1, value.getId());
            if (value.getName() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getName());
            }
            // chapterId and subjectId are bound without a null check, unlike the text fields
            // around them.
            stmt.bindLong(3, value.getChapterId());
            stmt.bindLong(4, value.getSubjectId());
            if (value.getChapterName() == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.getChapterName());
            }
            if (value.getThumbnail() == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.getThumbnail());
            }
            if (value.getVideoUrl() == null) {
               stmt.bindNull(7);
            } else {
               stmt.bindString(7, value.getVideoUrl());
            }
            if (value.getDescription() == null) {
               stmt.bindNull(8);
            } else {
               stmt.bindString(8, value.getDescription());
            }
            final int _tmp;
            // Stored as 1 for true and 0 for false, the same 1 that markDownloaded writes.
            _tmp = value.getDownloaded() ? 1 : 0;
            stmt.bindLong(9, _tmp);
         }
      };
      this.__preparedStmtOfMarkDownloaded = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "UPDATE  Video SET downloaded = 1 WHERE id=?";
            return _query;
         }
      };
   }

   /**
    * All videos in the list are written between one beginTransaction() and endTransaction(). The
    * finally makes endTransaction() run even when insert() throws, and setTransactionSuccessful()
    * is skipped in that case.
    */
   @Override
   public Object insert(final List<Video> videos, final Continuation<? super Unit> continuation) {
      // Passing true sends the write through CoroutinesRoom's transaction handling; an empty list
      // writes no rows.
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               __insertionAdapterOfVideo.insert(videos);
               __db.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               __db.endTransaction();
            }
         }
      }, continuation);
   }

   /**
    * The statement comes from one field shared by every call. It is bound before beginTransaction()
    * and passed to release() in the finally after endTransaction(), on every path.
    */
   @Override
   public Object markDownloaded(final int id, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDownloaded.acquire();
            int _argIndex = 1;
            // The id is bound on the worker thread before the transaction opens; an id with no
            // matching video updates nothing and raises no error.
            _stmt.bindLong(_argIndex, id);
            // begin the transaction
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
               // Sets the flag to 1 whatever its old value, so a repeated call leaves the row
               // unchanged.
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
    * Filters on subjectId only, not chapterId, so the videos of every chapter in the subject are
    * returned, in whatever order SQLite yields them.
    */
   @Override
   public Object getBySubjectId(final int subjectId, final Continuation<? super List<Video>> continuation) {
      final String _sql = "SELECT * FROM Video WHERE subjectId=?";
      // One placeholder; the pooled query goes back through release() in the callable's finally.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, subjectId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Video>>() {
         @Override
         public List<Video> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
               // SELECT * gives no fixed column order, so all nine indexes are resolved by name
               // before the loop, and a missing column throws.
               final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
               final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectId");
               final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
               final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
               final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
               final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
               final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
               final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final Video _item;
                 final int _tmpId;
                 // id, chapterId and subjectId are read as int, matching the int parameters this
                 // DAO takes.
                 _tmpId = _cursor.getInt(_cursorIndexOfId);
                 final String _tmpName;
                 if (_cursor.isNull(_cursorIndexOfName)) {
                   _tmpName = null;
                 } else {
                   _tmpName = _cursor.getString(_cursorIndexOfName);
                 }
                 final int _tmpChapterId;
                 _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                 final int _tmpSubjectId;
                 _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                 final String _tmpChapterName;
                 if (_cursor.isNull(_cursorIndexOfChapterName)) {
                   _tmpChapterName = null;
                 } else {
                   _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                 }
                 final String _tmpThumbnail;
                 if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                   _tmpThumbnail = null;
                 } else {
                   _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                 }
                 final String _tmpVideoUrl;
                 if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
                   _tmpVideoUrl = null;
                 } else {
                   _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                 }
                 final String _tmpDescription;
                 if (_cursor.isNull(_cursorIndexOfDescription)) {
                   _tmpDescription = null;
                 } else {
                   _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                 }
                 // The constructor does not take the flag, so downloaded is applied to the item
                 // after it is built.
                 _item = new Video(_tmpId,_tmpName,_tmpChapterId,_tmpSubjectId,_tmpChapterName,_tmpThumbnail,_tmpVideoUrl,_tmpDescription);
                 final boolean _tmpDownloaded;
                 final int _tmp;
                 _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                 // Any nonzero stored value means downloaded; 0 means not downloaded.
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
      // COUNT(*) returns exactly one row, so the first row holds the total; 40 stored videos give
      // 40, and an empty table gives 0.
      final String _sql = "SELECT COUNT(*) FROM Video";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
        @Override
        public Integer call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            // Null is returned only if the cursor had no row at all.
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
