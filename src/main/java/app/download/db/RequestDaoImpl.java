/*
 * Stores Request objects as rows of the `requests` table and reads them back, through a
 * RoomDatabase. The constructor builds three reusable statement adapters: insert, delete by `_id`,
 * and update by `_id`. Their bind methods put each Request field at a fixed parameter index, and
 * they turn the priority, status, error, network type, enqueue action, headers and extras fields
 * into ints or strings through one shared Converters instance. Each write method runs one adapter
 * inside its own transaction. Each read method runs a SELECT, finds the columns by name and
 * rebuilds Request objects with the matching inverse converters, then closes the cursor and
 * releases the pooled statement in a finally block.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;

import download.DownloadStatus2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method blocks the calling thread until the database work is done. All of them share one
 * Converters instance, so a value encoded when a row is written is decoded by the same object when
 * it is read.
 */
public final class RequestDaoImpl implements RequestDao {
    /**
     * Used in both directions. The bind methods call fromPriority, statusToInt, fromError,
     * fromNetworkType, fromEnqueueAction, headersToString and extrasToString, and the row readers
     * call toPriority, toStatus, toError, toNetworkType, toEnqueueAction, toHeaders and toExtras.
     * Each pair must stay inverse, or a Request will not read back the way it was saved.
     */
    public final Converters __converters = new Converters();
    /**
     * Supplies transactions and query execution for every method. The three adapters below are
     * built on this same database.
     */
    public final RoomDatabase __db;
    /**
     * Created once and reused for every insert call. It holds the INSERT text, and its bind method
     * maps a Request onto parameters 1 to 20.
     */
    public final EntityInsertionAdapter<Request> __insertionAdapterOfRequest;
    /**
     * Delete adapter; its statement matches a row only by `_id`.
     */
    public final EntityDeletionOrUpdateAdapter<Request> __deletionAdapterOfRequest;
    /**
     * Update adapter; it rewrites all 20 columns of the row whose `_id` matches the Request's id.
     */
    public final EntityDeletionOrUpdateAdapter<Request> __updateAdapterOfRequest;

    /**
     * The database must be usable when the adapters are first run, because each adapter uses it to
     * compile its statement.
     */
    public RequestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRequest = new EntityInsertionAdapter<Request>(__db) {
            @Override
            public String createQuery() {
                // The 20 column names fix the parameter order used in bind below: `_id` is 1,
                // `_namespace` is 2, and so on up to `_auto_retry_attempts` at 20. OR ABORT means
                // a row that breaks a table constraint stops this statement with an exception.
                // insert() then lets the exception through and its transaction rolls back.
                return "INSERT OR ABORT INTO `requests` (`_id`,`_namespace`,`_url`,`_file`,`_group`,`_priority`,`_headers`,`_written_bytes`,`_total_bytes`,`_status`,`_error`,`_network_type`,`_created`,`_tag`,`_enqueue_action`,`_identifier`,`_download_on_enqueue`,`_extras`,`_auto_retry_max_attempts`,`_auto_retry_attempts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Request value) {
                // Index 1 is `_id`, the first name in the column list. Adding or reordering a
                // column in createQuery means shifting every index after it, both here and in the
                // update adapter.
                stmt.bindLong(1, value.id);
                // Nullable text fields take the bindNull branch rather than being passed to
                // bindString, so a Request with no namespace stores SQL NULL. The readers turn
                // that NULL back into a Java null.
                if (value.namespace == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.namespace);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.file == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.file);
                }
                // The int group widens to long for binding. getByGroup filters on this column with
                // the same widening, so the values compare equal.
                stmt.bindLong(5, value.group);
                final int _tmp;
                // The priority is stored as the converter's int. getByStatusOrderedAsc and
                // getByStatusOrderedDesc sort on that int, so this mapping decides which requests
                // come first.
                _tmp = __converters.fromPriority(value.priority);
                stmt.bindLong(6, _tmp);
                final String _tmp_1;
                // Headers are flattened into one text column. Unlike namespace, url and file,
                // there is no null branch here, so the converter's result goes straight to
                // bindString.
                _tmp_1 = __converters.headersToString(value.headers);
                stmt.bindString(7, _tmp_1);
                // Written and total byte counts are stored as 64-bit integers, with no conversion
                // and no range check.
                stmt.bindLong(8, value.writtenBytes);
                stmt.bindLong(9, value.totalBytes);
                final int _tmp_2;
                // The same statusToInt call encodes the filter argument in getByStatusOrderedAsc
                // and getByStatusOrderedDesc. That is why a row saved with a given status matches
                // a later query for that status.
                _tmp_2 = __converters.statusToInt(value.status);
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3;
                // Errors are stored as the converter's int, and toError on the read side turns it
                // back.
                _tmp_3 = __converters.fromError(value.error);
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4;
                // The network type is stored as an int through its converter, and the readers
                // decode it with toNetworkType.
                _tmp_4 = __converters.fromNetworkType(value.networkType);
                stmt.bindLong(12, _tmp_4);
                // `_created` is the second sort key in the two status queries: ascending in one
                // and descending in the other.
                stmt.bindLong(13, value.created);
                // The tag is nullable in the same way as namespace: NULL in the column stands for
                // a null field.
                if (value.tag == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.tag);
                }
                final int _tmp_5;
                // The enqueue action goes through its converter to an int, and toEnqueueAction
                // reverses it on read.
                _tmp_5 = __converters.fromEnqueueAction(value.enqueueAction);
                stmt.bindLong(15, _tmp_5);
                stmt.bindLong(16, value.identifier);
                final int _tmp_6;
                // SQLite has no boolean column type, so true is stored as 1 and false as 0. The
                // readers treat any nonzero value as true.
                _tmp_6 = value.downloadOnEnqueue ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
                final String _tmp_7;
                // Extras are flattened to text and bound without a null branch, the same as
                // headers at index 7.
                _tmp_7 = __converters.extrasToString(value.extras);
                stmt.bindString(18, _tmp_7);
                // Both retry counters are plain ints widened to long, at the last two indices of
                // the column list.
                stmt.bindLong(19, value.autoRetryMaxAttempts);
                stmt.bindLong(20, value.autoRetryAttempts);
            }
        };
        // Only the key matters for deletion. bind reads value.id alone, so the other fields of the
        // passed Request are ignored. A Request holding just the right id deletes the same row as
        // a fully loaded one.
        this.__deletionAdapterOfRequest = new EntityDeletionOrUpdateAdapter<Request>(__db) {
            @Override
            public String createQuery() {
                // If no row has this `_id`, the DELETE affects zero rows and raises no error.
                return "DELETE FROM `requests` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Request value) {
                stmt.bindLong(1, value.id);
            }
        };
        // The update adapter binds the same 20 values in the same order as the insert adapter,
        // then adds a twenty-first parameter for the key.
        this.__updateAdapterOfRequest = new EntityDeletionOrUpdateAdapter<Request>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 to 20 fill the SET list and parameter 21 fills the WHERE clause.
                // With OR REPLACE, if the new values clash with a uniqueness constraint held by a
                // different row, SQLite deletes that other row instead of failing the update.
                return "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Request value) {
                // Index 1 sets `_id` to value.id, the same value bound at index 21. The matched
                // row therefore keeps its key through this statement.
                stmt.bindLong(1, value.id);
                // This null handling matches the insert adapter, so an update can clear namespace,
                // url, file or tag by setting the field to null.
                if (value.namespace == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.namespace);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.file == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.file);
                }
                stmt.bindLong(5, value.group);
                final int _tmp;
                // Priority, status, error, network type and enqueue action use the same converter
                // calls as on insert, so updated rows decode exactly like inserted ones.
                _tmp = __converters.fromPriority(value.priority);
                stmt.bindLong(6, _tmp);
                final String _tmp_1;
                _tmp_1 = __converters.headersToString(value.headers);
                stmt.bindString(7, _tmp_1);
                stmt.bindLong(8, value.writtenBytes);
                stmt.bindLong(9, value.totalBytes);
                final int _tmp_2;
                _tmp_2 = __converters.statusToInt(value.status);
                stmt.bindLong(10, _tmp_2);
                final int _tmp_3;
                _tmp_3 = __converters.fromError(value.error);
                stmt.bindLong(11, _tmp_3);
                final int _tmp_4;
                _tmp_4 = __converters.fromNetworkType(value.networkType);
                stmt.bindLong(12, _tmp_4);
                stmt.bindLong(13, value.created);
                if (value.tag == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.tag);
                }
                final int _tmp_5;
                _tmp_5 = __converters.fromEnqueueAction(value.enqueueAction);
                stmt.bindLong(15, _tmp_5);
                stmt.bindLong(16, value.identifier);
                final int _tmp_6;
                // The same 1 or 0 encoding as on insert keeps the nonzero check in the readers
                // correct for updated rows.
                _tmp_6 = value.downloadOnEnqueue ? 1 : 0;
                stmt.bindLong(17, _tmp_6);
                final String _tmp_7;
                _tmp_7 = __converters.extrasToString(value.extras);
                stmt.bindString(18, _tmp_7);
                stmt.bindLong(19, value.autoRetryMaxAttempts);
                stmt.bindLong(20, value.autoRetryAttempts);
                // This value decides which row is changed. If no row has this id, zero rows are
                // updated and no exception is raised.
                stmt.bindLong(21, value.id);
            }
        };
        // Created and discarded; has no effect.
        new AtomicBoolean(false);
    }

    /**
     * Returns the row id that the insertion adapter reports for the new row. The statement runs
     * inside its own transaction.
     */
    @Override
    public long insert(final Request request) {
        // This is Room's guard against making this blocking call from inside a suspending
        // transaction. In that case it throws before any statement runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfRequest.insertAndReturnId(request);
            // Marking the transaction successful before it ends makes endTransaction commit. If
            // insertAndReturnId throws, this line is skipped and the end rolls back instead.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // The finally block closes the transaction on both the success and the failure path.
            // The exception, if any, still reaches the caller.
            __db.endTransaction();
        }
    }

    /**
     * Writes every column of the given Request over the row with the same `_id`.
     */
    @Override
    public void update(final Request request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, but that number is dropped here. A caller
            // cannot tell whether a row with that id existed.
            __updateAdapterOfRequest.handle(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * All elements are written inside one transaction. If any element throws partway through,
     * setTransactionSuccessful is skipped and the elements already written are rolled back too, so
     * the list is applied entirely or not at all. An empty list commits an empty transaction.
     */
    @Override
    public void updateAll(final List<? extends Request> requests) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and runs the update statement once per element, in the list's iteration order.
            __updateAdapterOfRequest.handleMultiple(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose `_id` equals request.id; all other fields are ignored.
     */
    @Override
    public void delete(final Request request) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfRequest.handle(request);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by id for each element inside one transaction. A failure on any element rolls back
     * the deletions made before it in the same call.
     */
    @Override
    public void deleteAll(final List<? extends Request> requests) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Duplicate requests in the list just delete an already missing row the second time,
            // which affects zero rows and does not fail.
            __deletionAdapterOfRequest.handleMultiple(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row of the table. An empty table gives an empty list, not null.
     */
    @Override
    public List<Request> get() {
        final String _sql = "SELECT * FROM requests";
        // This query has no placeholders, so it needs zero arguments. The query object comes from
        // Room's shared pool, and the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied, and no cancellation signal is passed. That is why the method
        // reads the whole cursor and closes it before returning.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the physical column order of the table does not
            // matter. A column missing from the table makes this throw IllegalArgumentException
            // before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is sized from the row count so it does not grow while rows are added.
            final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Request _item;
                // Each row gets a fresh Request built with the no-argument constructor. Every
                // column is then copied in, some through setters and some through direct field
                // writes.
                _item = new Request();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmp;
                final String _tmp_1;
                // Each text column is checked with isNull first, so a stored NULL becomes a Java
                // null rather than whatever getString returns for it.
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _item.setNamespace(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFile);
                }
                _item.setFile(_tmp_3);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfGroup);
                _item.group = _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
                // The stored int goes back through toPriority, the inverse of the fromPriority
                // call in bind.
                _item.setPriority(__converters.toPriority(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfHeaders);
                }
                // Headers are not null-checked after decoding. A NULL column passes null into
                // toHeaders, and what comes back is up to the converter.
                _item.headers = __converters.toHeaders(_tmp_6);
                final long _tmp_8;
                _tmp_8 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.writtenBytes = _tmp_8;
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.totalBytes = _tmp_9;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfStatus);
                // The stored int goes back through toStatus, the inverse of the statusToInt call
                // used when the row was written.
                _item.setStatus(__converters.toStatus(_tmp_10));
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toError(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_12));
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
                _item.created = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfTag);
                }
                _item.tag = _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_15));
                final long _tmp_16;
                _tmp_16 = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.identifier = _tmp_16;
                final boolean _tmp_17;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                // Any nonzero value counts as true. The 1 written by bind gives true and the 0
                // gives false.
                _tmp_17 = _tmp_18 != 0;
                _item.downloadOnEnqueue = _tmp_17;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfExtras);
                }
                // Like headers, extras are decoded even when the column is NULL; the converter
                // receives null in that case.
                _item.setExtras(__converters.toExtras(_tmp_19));
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.autoRetryMaxAttempts = _tmp_21;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.autoRetryAttempts = _tmp_22;
                _result.add(_item);
            }
            // Rows appear in the order SQLite returns them, because the SQL has no ORDER BY.
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool even if a column lookup
            // or converter throws. The statement must not be used after it is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds rows the same way as get(), but only for rows whose `_group` equals the argument. A
     * group with no rows gives an empty list.
     */
    @Override
    public List<Request> getByGroup(int group) {
        final String _sql = "SELECT * FROM requests WHERE _group = ?";
        // One argument for the single placeholder in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int group widens to long at index 1, matching how bind stored the group column.
        _statement.bindLong(_argIndex, group);
        __db.assertNotSuspendingTransaction();
        // This runs only after the argument is bound, since the query is compiled and executed
        // with the arguments already in place.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list holds only rows of the requested group. Their order is not fixed, because
            // the SQL has no ORDER BY.
            final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Request _item;
                _item = new Request();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmp;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _item.setNamespace(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFile);
                }
                _item.setFile(_tmp_3);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfGroup);
                _item.group = _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
                // Priority is decoded the same way as in get(), so each Request here carries the
                // same values get() would return for that row.
                _item.setPriority(__converters.toPriority(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfHeaders);
                }
                _item.headers = __converters.toHeaders(_tmp_6);
                final long _tmp_8;
                _tmp_8 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.writtenBytes = _tmp_8;
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.totalBytes = _tmp_9;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(__converters.toStatus(_tmp_10));
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toError(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_12));
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
                _item.created = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfTag);
                }
                _item.tag = _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_15));
                final long _tmp_16;
                _tmp_16 = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.identifier = _tmp_16;
                final boolean _tmp_17;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmp_17 = _tmp_18 != 0;
                // Any nonzero stored value becomes true.
                _item.downloadOnEnqueue = _tmp_17;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfExtras);
                }
                _item.setExtras(__converters.toExtras(_tmp_19));
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.autoRetryMaxAttempts = _tmp_21;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.autoRetryAttempts = _tmp_22;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled statement are freed on every exit path, including
            // exceptions from the converters.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns requests in one status, sorted by the stored priority int from highest to lowest,
     * then by `_created` from lowest to highest. For example, rows with (priority 2, created 50),
     * (1, 10) and (2, 40) come back as (2, 40), (2, 50), (1, 10).
     */
    @Override
    public List<Request> getByStatusOrderedAsc(DownloadStatus2 status) {
        // The sort uses the integers that fromPriority produced, so changing that mapping changes
        // which requests come first.
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // The filter is encoded with statusToInt, the same call bind uses on each row. An equal
        // status therefore gives an equal stored int.
        _tmp = __converters.statusToInt(status);
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        // Sorting and filtering happen in SQLite. This method only maps the rows it gets back.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // A status with no rows gives an empty list.
            final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Request _item;
                _item = new Request();
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmp_1;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _item.setNamespace(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFile);
                }
                _item.setFile(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfGroup);
                _item.group = _tmp_5;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(__converters.toPriority(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfHeaders);
                }
                _item.headers = __converters.toHeaders(_tmp_7);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.writtenBytes = _tmp_9;
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.totalBytes = _tmp_10;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfStatus);
                // Every row read here has the queried status, so toStatus should give back a value
                // equal to the argument.
                _item.setStatus(__converters.toStatus(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toError(_tmp_12));
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_13));
                final long _tmp_14;
                _tmp_14 = _cursor.getLong(_cursorIndexOfCreated);
                _item.created = _tmp_14;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfTag);
                }
                _item.tag = _tmp_15;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_16));
                final long _tmp_17;
                _tmp_17 = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.identifier = _tmp_17;
                final boolean _tmp_18;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmp_18 = _tmp_19 != 0;
                _item.downloadOnEnqueue = _tmp_18;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfExtras);
                }
                // Extras are decoded from the stored text, or from null when the column is NULL.
                _item.setExtras(__converters.toExtras(_tmp_20));
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.autoRetryMaxAttempts = _tmp_22;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.autoRetryAttempts = _tmp_23;
                _result.add(_item);
            }
            // The list follows the SQL order: highest priority first, then oldest `_created` first
            // within each priority.
            return _result;
        } finally {
            // Released in the finally block, so an exception during mapping does not leave the
            // cursor open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same status filter and the same descending priority order as getByStatusOrderedAsc,
     * but ties on priority put the larger `_created` first. The same three rows come back as (2,
     * 50), (2, 40), (1, 10).
     */
    @Override
    public List<Request> getByStatusOrderedDesc(DownloadStatus2 status) {
        // Only the direction of the `_created` key differs from the ascending query. Rows with
        // equal priority and equal created values still have no fixed order between them.
        final String _sql = "SELECT * FROM requests WHERE _status = ? ORDER BY _priority DESC, _created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        // Encoded exactly as in the ascending query and in bind, so both status queries select the
        // same set of rows for a given status.
        _tmp = __converters.statusToInt(status);
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // The list is sized from the row count of this filtered result.
            final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Request _item;
                _item = new Request();
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmp_1;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _item.setNamespace(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.setUrl(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfFile);
                }
                _item.setFile(_tmp_4);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfGroup);
                _item.group = _tmp_5;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfPriority);
                _item.setPriority(__converters.toPriority(_tmp_6));
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfHeaders);
                }
                _item.headers = __converters.toHeaders(_tmp_7);
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item.writtenBytes = _tmp_9;
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item.totalBytes = _tmp_10;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfStatus);
                // Status is decoded per row even though the filter fixes it, so each Request is
                // fully filled in.
                _item.setStatus(__converters.toStatus(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfError);
                _item.setError(__converters.toError(_tmp_12));
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item.setNetworkType(__converters.toNetworkType(_tmp_13));
                final long _tmp_14;
                _tmp_14 = _cursor.getLong(_cursorIndexOfCreated);
                _item.created = _tmp_14;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfTag);
                }
                _item.tag = _tmp_15;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item.setEnqueueAction(__converters.toEnqueueAction(_tmp_16));
                final long _tmp_17;
                _tmp_17 = _cursor.getLong(_cursorIndexOfIdentifier);
                _item.identifier = _tmp_17;
                final boolean _tmp_18;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmp_18 = _tmp_19 != 0;
                _item.downloadOnEnqueue = _tmp_18;
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfExtras);
                }
                _item.setExtras(__converters.toExtras(_tmp_20));
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item.autoRetryMaxAttempts = _tmp_22;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item.autoRetryAttempts = _tmp_23;
                _result.add(_item);
            }
            // Only the order of rows with equal priority differs from getByStatusOrderedAsc.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the rows whose `_id` is in the given list. The SQL text and the argument count are
     * built at run time from the list's size.
     */
    @Override
    public List<Request> getByIds(final List<Integer> ids) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM requests WHERE _id IN (");
        // The size sets how many arguments the query object holds and how many the loop below
        // binds.
        final int _inputSize = ids.size();
        fc.m0_2.b(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // With ids [3, 7, 9], this gives 3, and the loop binds 3, 7 and 9 at indices 1, 2 and 3.
        final int _argCount = 0 + _inputSize;
        // A query object sized for this argument count is taken from Room's pool and returned in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null element is bound as SQL NULL. NULL never compares equal inside IN, so it
            // matches no row, but it still uses up an index so later ids keep their positions.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            // Indices start at 1, as SQLite parameters require, and advance once per element, null
            // or not.
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            // Rows come back in SQLite's order, not in the order of ids. A duplicate id matches
            // its row only once, so the result can be shorter than the list.
            final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Request _item_1;
                // The loop variable is named _item_1 because _item is already used by the id loop
                // above, which is still in scope.
                _item_1 = new Request();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _item_1.id = _tmp;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _item_1.setNamespace(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUrl);
                }
                _item_1.setUrl(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFile);
                }
                _item_1.setFile(_tmp_3);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfGroup);
                _item_1.group = _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
                _item_1.setPriority(__converters.toPriority(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfHeaders);
                }
                _item_1.headers = __converters.toHeaders(_tmp_6);
                final long _tmp_8;
                _tmp_8 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _item_1.writtenBytes = _tmp_8;
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _item_1.totalBytes = _tmp_9;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.setStatus(__converters.toStatus(_tmp_10));
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfError);
                _item_1.setError(__converters.toError(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfNetworkType);
                _item_1.setNetworkType(__converters.toNetworkType(_tmp_12));
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
                _item_1.created = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfTag);
                }
                _item_1.tag = _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _item_1.setEnqueueAction(__converters.toEnqueueAction(_tmp_15));
                final long _tmp_16;
                _tmp_16 = _cursor.getLong(_cursorIndexOfIdentifier);
                _item_1.identifier = _tmp_16;
                final boolean _tmp_17;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmp_17 = _tmp_18 != 0;
                _item_1.downloadOnEnqueue = _tmp_17;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfExtras);
                }
                // Extras are decoded from the column text, with null passed through when the
                // column is NULL.
                _item_1.setExtras(__converters.toExtras(_tmp_19));
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _item_1.autoRetryMaxAttempts = _tmp_21;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _item_1.autoRetryAttempts = _tmp_22;
                _result.add(_item_1);
            }
            // An id with no row simply has no entry in the result; there is no placeholder for it.
            return _result;
        } finally {
            // The cursor is closed and the statement released whether the mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row whose `_file` equals the argument, or null when there is none.
     */
    @Override
    public Request getByFile(String file) {
        final String _sql = "SELECT * FROM requests WHERE _file = ?";
        // One argument, for the single placeholder comparing `_file`.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The path is bound as text at index 1. Because the comparison uses =, a row whose `_file`
        // is NULL never matches.
        _statement.bindString(_argIndex, file);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "_namespace");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "_url");
            final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "_file");
            final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "_group");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "_priority");
            final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "_headers");
            final int _cursorIndexOfWrittenBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_written_bytes");
            final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "_total_bytes");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "_status");
            final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "_error");
            final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "_network_type");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "_created");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "_tag");
            final int _cursorIndexOfEnqueueAction = CursorUtil.getColumnIndexOrThrow(_cursor, "_enqueue_action");
            final int _cursorIndexOfIdentifier = CursorUtil.getColumnIndexOrThrow(_cursor, "_identifier");
            final int _cursorIndexOfDownloadOnEnqueue = CursorUtil.getColumnIndexOrThrow(_cursor, "_download_on_enqueue");
            final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "_extras");
            final int _cursorIndexOfAutoRetryMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_max_attempts");
            final int _cursorIndexOfAutoRetryAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "_auto_retry_attempts");
            final Request _result;
            // Only the first row is read. If several rows share the same file, the rest are
            // ignored, and without an ORDER BY the SQL does not fix which one comes first.
            if(_cursor.moveToFirst()) {
                // Filled in exactly like the list queries, so a Request from here matches the same
                // row as returned by get().
                _result = new Request();
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmp;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfNamespace)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNamespace);
                }
                _result.setNamespace(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfUrl);
                }
                _result.setUrl(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFile)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfFile);
                }
                _result.setFile(_tmp_3);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfGroup);
                _result.group = _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPriority);
                _result.setPriority(__converters.toPriority(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfHeaders)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfHeaders);
                }
                _result.headers = __converters.toHeaders(_tmp_6);
                final long _tmp_8;
                _tmp_8 = _cursor.getLong(_cursorIndexOfWrittenBytes);
                _result.writtenBytes = _tmp_8;
                final long _tmp_9;
                _tmp_9 = _cursor.getLong(_cursorIndexOfTotalBytes);
                _result.totalBytes = _tmp_9;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(__converters.toStatus(_tmp_10));
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfError);
                _result.setError(__converters.toError(_tmp_11));
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfNetworkType);
                _result.setNetworkType(__converters.toNetworkType(_tmp_12));
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfCreated);
                _result.created = _tmp_13;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfTag)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfTag);
                }
                _result.tag = _tmp_14;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfEnqueueAction);
                _result.setEnqueueAction(__converters.toEnqueueAction(_tmp_15));
                final long _tmp_16;
                _tmp_16 = _cursor.getLong(_cursorIndexOfIdentifier);
                _result.identifier = _tmp_16;
                final boolean _tmp_17;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfDownloadOnEnqueue);
                _tmp_17 = _tmp_18 != 0;
                _result.downloadOnEnqueue = _tmp_17;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfExtras)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfExtras);
                }
                _result.setExtras(__converters.toExtras(_tmp_19));
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfAutoRetryMaxAttempts);
                _result.autoRetryMaxAttempts = _tmp_21;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAutoRetryAttempts);
                _result.autoRetryAttempts = _tmp_22;
            } else {
                // No matching row gives null rather than an empty Request, so callers must check
                // for it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement returned on the null path as well as
            // the found path.
            _cursor.close();
            _statement.release();
        }
    }
}
