package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import coroutines.room.a0_2;
import coroutines.room.c0_2;
import coroutines.room.e0_2;

import sd.hassabo.apps.miritor.data.models.Revision;

/**
 * Stores revisions, flags them as downloaded, and reads them per subject.
 */
public final class RevisionDaoImpl implements RevisionDao {
   public final a0_2 __db;

   public final n1.o_2<Revision> __insertionAdapterOfRevision;

   public final e0_2 __preparedStmtOfMarkDownloaded;

   public RevisionDaoImpl(a0_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfRevision = new n1.o_2<Revision>(__db) {
         @Override
         public String b() {
            // OR REPLACE rewrites the whole row, downloaded included. Inserting again a revision
            // whose object holds false resets a stored 1 back to 0.
            return "INSERT OR REPLACE INTO `Revision` (`id`,`name`,`subjectId`,`subjectName`,`videoUrl`,`thumbnail`,`description`,`downloaded`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(r1.f_2 stmt, Revision value) {
            stmt.I0(1, value.getId());
            if (value.getName() == null) {
               stmt.W(2);
            } else {
               stmt.L(2, value.getName());
            }
            stmt.I0(3, value.getSubjectId());
            if (value.getSubjectName() == null) {
               stmt.W(4);
            } else {
               stmt.L(4, value.getSubjectName());
            }
            if (value.getVideoUrl() == null) {
               stmt.W(5);
            } else {
               stmt.L(5, value.getVideoUrl());
            }
            if (value.getThumbnail() == null) {
               stmt.W(6);
            } else {
               stmt.L(6, value.getThumbnail());
            }
            if (value.getDescription() == null) {
               stmt.W(7);
            } else {
               stmt.L(7, value.getDescription());
            }
            final int _tmp;
            // The flag is stored as 1 or 0. Reading treats any nonzero value as true.
            _tmp = value.getDownloaded() ? 1 : 0;
            stmt.I0(8, _tmp);
         }
      };
      this.__preparedStmtOfMarkDownloaded = new e0_2(__db) {
         @Override
         public String b() {
            // This only ever sets the flag to 1. An id with no row changes nothing and raises no
            // error.
            final String _query = "UPDATE  revision SET downloaded = 1 WHERE id=?";
            return _query;
         }
      };
   }

   @Override
   public Object insert(final List<Revision> revisions, final ob.d_2<? super mb.j_2> continuation) {
      return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
         @Override
         public mb.j_2 call() throws Exception {
            // begin the transaction
            __db.a();
            __db.j();
            try {
               __insertionAdapterOfRevision.e(revisions);
               __db.o();
               return mb.j_2.a;
            } finally {
               __db.k();
            }
         }
      }, continuation);
   }

   /**
    * The statement comes from one field shared by every call. It is taken at the start, bound
    * before j(), and passed to c() in the finally after k(), on success or failure.
    */
   @Override
   public Object markDownloaded(final int id, final ob.d_2<? super mb.j_2> continuation) {
      return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
         @Override
         public mb.j_2 call() throws Exception {
            final r1.f_2 _stmt = __preparedStmtOfMarkDownloaded.a();
            int _argIndex = 1;
            _stmt.I0(_argIndex, id);
            // begin the transaction
            __db.a();
            __db.j();
            try {
               _stmt.R();
               __db.o();
               return mb.j_2.a;
            } finally {
               __db.k();
               // release the shared statement
               __preparedStmtOfMarkDownloaded.c(_stmt);
            }
         }
      }, continuation);
   }

   @Override
   public Object getBySubjectId(final int subjectId, final ob.d_2<? super List<Revision>> continuation) {
      // There is no ORDER BY, so row order is whatever SQLite returns, and callers should not rely
      // on it.
      final String _sql = "SELECT * FROM revision WHERE subjectId=?";
      final c0_2 _statement = c0_2.H(_sql, 1);
      int _argIndex = 1;
      _statement.I0(_argIndex, subjectId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return ea.k_2.i(__db, false, _cancellationSignal, new Callable<List<Revision>>() {
         @Override
         public List<Revision> call() throws Exception {
            final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = p1.b_2.a(_cursor, "id");
               final int _cursorIndexOfName = p1.b_2.a(_cursor, "name");
               final int _cursorIndexOfSubjectId = p1.b_2.a(_cursor, "subjectId");
               final int _cursorIndexOfSubjectName = p1.b_2.a(_cursor, "subjectName");
               final int _cursorIndexOfVideoUrl = p1.b_2.a(_cursor, "videoUrl");
               final int _cursorIndexOfThumbnail = p1.b_2.a(_cursor, "thumbnail");
               final int _cursorIndexOfDescription = p1.b_2.a(_cursor, "description");
               final int _cursorIndexOfDownloaded = p1.b_2.a(_cursor, "downloaded");
               final List<Revision> _result = new ArrayList<Revision>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final Revision _item;
                 final int _tmpId;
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
                 // The constructor takes no downloaded value, so the flag is set on the object
                 // right after it is built, from the column's int.
                 _item = new Revision(_tmpId,_tmpName,_tmpSubjectId,_tmpSubjectName,_tmpVideoUrl,_tmpThumbnail,_tmpDescription);
                 final boolean _tmpDownloaded;
                 final int _tmp;
                 _tmp = _cursor.getInt(_cursorIndexOfDownloaded);
                 _tmpDownloaded = _tmp != 0;
                 _item.setDownloaded(_tmpDownloaded);
                 _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.I();
            }
          }
      }, continuation);
   }

   /**
    * COUNT(*) yields exactly one row even on an empty table, where it gives 0.
    */
   @Override
   public Object count(final ob.d_2<? super Integer> continuation) {
      final String _sql = "SELECT COUNT(*) FROM revision";
      final c0_2 _statement = c0_2.H(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return ea.k_2.i(__db, false, _cancellationSignal, new Callable<Integer>() {
        @Override
        public Integer call() throws Exception {
          final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
          try {
            final Integer _result;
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
            _statement.I();
          }
        }
      }, continuation);
    }
}
