package miritor.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import coroutines.room.a0_2;
import coroutines.room.c0_2;

import sd.hassabo.apps.miritor.data.models.ExamYear;

/**
 * Reads and writes exam years. Each method passes its work to ea.k_2 together with the caller's
 * continuation instead of running the query on the spot.
 */
public final class ExamYearDaoImpl implements ExamYearDao {
   public final a0_2 __db;

   public final n1.o_2<ExamYear> __insertionAdapterOfExamYear;

   public ExamYearDaoImpl(a0_2 __db) {
      this.__db = __db;
      this.__insertionAdapterOfExamYear = new n1.o_2<ExamYear>(__db) {
         @Override
         public String b() {
            // OR IGNORE keeps the stored row when an incoming id already exists, so inserting a
            // known year again never overwrites its name.
            return "INSERT OR IGNORE INTO `ExamYear` (`id`,`name`) VALUES (?,?)";
         }

         @Override
         public void d(r1.f_2 stmt, ExamYear value) {
            stmt.I0(1, value.getId());
            if (value.getName() == null) {
               stmt.W(2);
            } else {
               stmt.L(2, value.getName());
            }
         }
      };
      new AtomicBoolean(false);
   }

   /**
    * Every year in the list is written between one j() and k(). o() runs only after the last row
    * is written, and the finally makes k() run on every path, including when e() throws.
    */
   @Override
   public Object insert(final List<ExamYear> examYears, final ob.d_2<? super mb.j_2> continuation) {
      return ea.k_2.j(__db, true, new Callable<mb.j_2>() {
         @Override
         public mb.j_2 call() throws Exception {
            // begin the transaction
            __db.a();
            __db.j();
            try {
               __insertionAdapterOfExamYear.e(examYears);
               __db.o();
               return mb.j_2.a;
            } finally {
               __db.k();
            }
         }
      }, continuation);
   }

   /**
    * Returns only the years that have at least one question in a chapter of the given subject.
    * Years without such a question are left out.
    */
   @Override
   public Object getYearsBySubjectId(final long subjectId, final ob.d_2<? super List<ExamYear>> continuation) {
      // DISTINCT is needed because the joins give one row per matching question. A year with 40
      // questions in the subject would otherwise appear 40 times. Names sort as text, descending,
      // so '9' comes before '10', and NULL names come last.
      final String _sql = "\n            SELECT DISTINCT y.* FROM examyear AS y\n            INNER JOIN examquestion AS eq ON eq.examYearId = y.id\n            INNER JOIN examchapter AS ec ON ec.id = eq.examChapterId\n            WHERE ec.subjectId=?\n            ORDER BY y.name DESC\n        ";
      final c0_2 _statement = c0_2.H(_sql, 1);
      int _argIndex = 1;
      _statement.I0(_argIndex, subjectId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return ea.k_2.i(__db, false, _cancellationSignal, new Callable<List<ExamYear>>() {
         @Override
         public List<ExamYear> call() throws Exception {
            final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
            try {
               final int _cursorIndexOfId = p1.b_2.a(_cursor, "id");
               final int _cursorIndexOfName = p1.b_2.a(_cursor, "name");
               final List<ExamYear> _result = new ArrayList<ExamYear>(_cursor.getCount());
               while (_cursor.moveToNext()) {
                 final ExamYear _item;
                 final long _tmpId;
                 _tmpId = _cursor.getLong(_cursorIndexOfId);
                 final String _tmpName;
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
               _statement.I();
            }
         }
      }, continuation);
   }

   @Override
   public Object getAllYears(final ob.d_2<? super List<ExamYear>> continuation) {
      // The loop below reads columns by position, 0 for id and 1 for name, so this select list
      // must keep that order.
      final String _sql = "SELECT `examyear`.`id` AS `id`, `examyear`.`name` AS `name` FROM examyear order by name desc";
      final c0_2 _statement = c0_2.H(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return ea.k_2.i(__db, false, _cancellationSignal, new Callable<List<ExamYear>>() {
         @Override
         public List<ExamYear> call() throws Exception {
            final Cursor _cursor = p1.c_2.b(__db, _statement, false, null);
            try {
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
               _statement.I();
            }
         }
      }, continuation);
   }
}
