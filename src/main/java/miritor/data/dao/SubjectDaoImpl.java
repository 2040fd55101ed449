package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import coroutines.room.a0_2;
import coroutines.room.c0_2;
import coroutines.room.e0_2;

import sd.hassabo.apps.miritor.data.models.Subject;

/**
 * Replaces, clears and lists subjects.
 */
public final class SubjectDaoImpl implements SubjectDao {
   public final a0_2 __db;

   public final n1.o_2<Subject> __insertionAdapterOfSubject;

   public final e0_2 __preparedStmtOfClear;

   public SubjectDaoImpl(a0_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfSubject = new n1.o_2<Subject>(__db) {
         @Override
         public String b() {
            // OR REPLACE overwrites imagePath and name for an id that is already stored.
            return "INSERT OR REPLACE INTO `Subject` (`id`,`imagePath`,`name`) VALUES (?,?,?)";
         }

         @Override
         public void d(r1.f_2 stmt, Subject value) {
            stmt.I0(1, value.getId());
            if (value.getImagePath() == null) {
              stmt.W(2);
            } else {
              stmt.L(2, value.getImagePath());
            }
            if (value.getName() == null) {
              stmt.W(3);
            } else {
              stmt.L(3, value.getName());
            }
          }
      };
      this.__preparedStmtOfClear = new e0_2(__db) {
        @Override
        public String b() {
          // There is no WHERE clause, so every subject row is removed.
          final String _query = "DELETE FROM subject";
          return _query;
        }
      };
    }

  /**
   * Every subject in the list is written between one j() and k(). o() runs only after the last row
   * is written.
   */
  @Override
  public Object insert(final List<Subject> subjects, final ob.d_2<? super mb.j_2> continuation) {
    return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
      @Override
      public mb.j_2 call() throws Exception {
        // begin the transaction
        __db.a();
        __db.j();
        try {
          __insertionAdapterOfSubject.e(subjects);
          __db.o();
          return mb.j_2.a;
        } finally {
          __db.k();
        }
      }
    }, continuation);
  }

  /**
   * The shared statement is taken before j() and passed to c() after k() in the finally, whether
   * the delete succeeds or fails.
   */
  @Override
  public Object deleteAll(final ob.d_2<? super mb.j_2> continuation) {
    return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
      @Override
      public mb.j_2 call() throws Exception {
        final r1.f_2 _stmt = __preparedStmtOfClear.a();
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
          __preparedStmtOfClear.c(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final ob.d_2<? super List<Subject>> continuation) {
    // The loop below reads by position: 0 id, 1 imagePath, 2 name. Reordering this select list
    // without changing those indexes swaps fields. There is no ORDER BY, so the order is not
    // fixed.
    final String _sql = "SELECT `Subject`.`id` AS `id`, `Subject`.`imagePath` AS `imagePath`, `Subject`.`name` AS `name` FROM Subject";
    final c0_2 _statement = c0_2.H(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return ea.k_2.i(__db, false, _cancellationSignal, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
        try {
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
          _statement.I();
        }
      }
    }, continuation);
  }
}
