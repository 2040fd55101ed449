package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import coroutines.room.a0_2;
import coroutines.room.c0_2;

import sd.hassabo.apps.miritor.data.models.LetsLog;

/**
 * Stores log entries and reads back the newest ones.
 */
public final class LetsLogDaoImpl implements LetsLogDao {
   public final a0_2 __db;

   public final n1.o_2<LetsLog> __insertionAdapterOfLetsLog;

   public LetsLogDaoImpl(a0_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfLetsLog = new n1.o_2<LetsLog>(__db) {
         @Override
         public String b() {
            // nullif(?, 0) binds an id of 0 as NULL, so a log built with id 0 reaches the table
            // with a NULL id instead of 0. Because of OR REPLACE, a nonzero id that already exists
            // overwrites that whole row.
            return "INSERT OR REPLACE INTO `LetsLog` (`id`,`site`,`type`,`extra`,`message`,`stackTrace`) VALUES (nullif(?, 0),?,?,?,?,?)";
         }

         @Override
         public void d(r1.f_2 stmt, LetsLog value) {
            // Bind positions follow the column list: id 1, site 2, type 3, extra 4, message 5,
            // stackTrace 6.
            stmt.I0(1, value.getId());
            if (value.getSite() == null) {
               stmt.W(2);
            } else {
               stmt.L(2, value.getSite());
            }
            stmt.I0(3, value.getType());
            if (value.getExtra() == null) {
               stmt.W(4);
            } else {
               stmt.L(4, value.getExtra());
            }
            if (value.getMessage() == null) {
               stmt.W(5);
            } else {
               stmt.L(5, value.getMessage());
            }
            if (value.getStackTrace() == null) {
               stmt.W(6);
            } else {
               stmt.L(6, value.getStackTrace());
            }
         }
      };
   }

   /**
    * A single log is written through f() between j() and k(). o() is reached only if the write
    * returns normally.
    */
   @Override
   public Object insert(final LetsLog log, final ob.d_2<? super mb.j_2> continuation) {
      return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
         @Override
         public mb.j_2 call() throws Exception {
            // begin the transaction
            __db.a();
            __db.j();
            try {
               __insertionAdapterOfLetsLog.f(log);
               __db.o();
               return mb.j_2.a;
            } finally {
               __db.k();
            }
         }
      }, continuation);
   }

   /**
    * An empty list still runs. SQLite accepts an empty IN list, which matches no row, so nothing
    * is deleted.
    */
   @Override
   public Object deleteByIds(final List<Long> ids, final ob.d_2<? super mb.j_2> continuation) {
      return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
         @Override
         public mb.j_2 call() throws Exception {
            final StringBuilder _stringBuilder = android.support.v4.media.d_2.a("DELETE FROM letslog WHERE id IN (");
            // one placeholder per id
            fc.m0_2.b(_stringBuilder, ids.size());
            _stringBuilder.append(")");
            final String _sql = _stringBuilder.toString();
            final r1.f_2 _stmt = __db.c(_sql);
            int _argIndex = 1;
            // Values bind from index 1 in list order, one per placeholder. Each Long is unboxed
            // only when it is non-null, so a null entry does not throw.
            for (Long _item : ids) {
              if (_item == null) {
                _stmt.W(_argIndex);
              } else {
                _stmt.I0(_argIndex, _item);
              }
              _argIndex++;
            }
            // begin the transaction
            __db.a();
            __db.j();
            try {
               _stmt.R();
               __db.o();
               return mb.j_2.a;
            } finally {
               __db.k();
            }
         }
      }, continuation);
   }

   @Override
   public Object getRecentLogs(final int limit, final ob.d_2<? super List<LetsLog>> continuation) {
      // The highest ids come first. A limit of 0 returns an empty list, and SQLite treats a
      // negative limit as no limit, so -1 returns every log.
      final String _sql = "SELECT * FROM letslog ORDER BY id DESC LIMIT ?";
      final c0_2 _statement = c0_2.H(_sql, 1);
      int _argIndex = 1;
      _statement.I0(_argIndex, limit);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return ea.k_2.i(__db, false, _cancellationSignal, new Callable<List<LetsLog>>() {
         @Override
         public List<LetsLog> call() throws Exception {
            final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
            try {
               // SELECT * fixes no column order, so each index is looked up by name once, before
               // the loop.
               final int _cursorIndexOfId = p1.b_2.a(_cursor, "id");
               final int _cursorIndexOfSite = p1.b_2.a(_cursor, "site");
               final int _cursorIndexOfType = p1.b_2.a(_cursor, "type");
               final int _cursorIndexOfExtra = p1.b_2.a(_cursor, "extra");
               final int _cursorIndexOfMessage = p1.b_2.a(_cursor, "message");
               final int _cursorIndexOfStackTrace = p1.b_2.a(_cursor, "stackTrace");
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
                 // Site, extra, message and stackTrace stay null when their column is NULL, while
                 // type is always read as a plain int.
                 _item = new LetsLog(_tmpId,_tmpSite,_tmpType,_tmpExtra,_tmpMessage,_tmpStackTrace);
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
}
