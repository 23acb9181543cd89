/*
 * Maps ActivityBean objects to rows of the activity table and back, using the RoomDatabase passed
 * to the constructor. The constructor builds four reusable SQL helpers that the write methods
 * share: insert, delete, update, and a clear-all statement. Each write opens its own transaction,
 * calls one helper, marks success, and ends the transaction in a finally block. Most query methods
 * bind their arguments to a pooled RoomSQLiteQuery and hand a Callable to CoroutinesRoom, so the
 * work runs off the caller's thread as a suspending call. They copy each cursor row field by field
 * into a new ActivityBean, then release the cursor and query; getLatest and getByCategory read
 * synchronously on the calling thread instead.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.norroren.timeRecorder.activity.ActivityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

/**
 * 活动数据访问对象实现类
 * 负责活动实体(ActivityBean)的数据库操作实现
 */
public final class ActivityDaoImpl implements ActivityDao {
  /**
   * Database shared by every helper and query below; all transactions begin and end on this
   * object.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insert; it holds the INSERT OR ABORT text and
   * binds all nine columns from one entity.
   */
  public final EntityInsertionAdapter<ActivityBean> __insertionAdapterOfActivityBean;

  /**
   * Used by delete; it matches a row only by its id, so the other fields of the passed bean play
   * no part.
   */
  public final EntityDeletionOrUpdateAdapter<ActivityBean> __deletionAdapterOfActivityBean;

  /**
   * Used by update and updateAll; it rewrites all nine columns of the row whose id equals the
   * bean's id.
   */
  public final EntityDeletionOrUpdateAdapter<ActivityBean> __updateAdapterOfActivityBean;

  /**
   * One compiled DELETE statement that clearAll acquires and must release after each use so later
   * calls can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Only stores the database and creates the helpers; no SQL runs here, because each helper
   * compiles its query text when it is first acquired.
   */
  public ActivityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass: createQuery supplies the SQL, and bind fills the parameters in the same
    // order as the column list.
    this.__insertionAdapterOfActivityBean = new EntityInsertionAdapter<ActivityBean>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes used by bind: 1 id, 2 name, 3
        // categoryId, 4 icon, 5 categoryName, 6 categoryColor, 7 createTime, 8 quadrant, 9
        // addRecordTime. OR ABORT makes a constraint conflict fail this statement with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `activity` (`id`,`name`,`categoryId`,`icon`,`categoryName`,`categoryColor`,`createTime`,`quadrant`,`addRecordTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivityBean entity) {
        // Each nullable getter is checked first because unboxing a null Long into bindLong would
        // throw a NullPointerException; a null value becomes SQL NULL instead.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // String fields go through bindString, which rejects a null argument, so the null check is
        // needed here too.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCategoryId());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        // categoryColor is an Integer that is widened to long here and read back with getInt in
        // the queries, so any int value, negative ones included, comes back unchanged.
        if (entity.getCategoryColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryColor());
        }
        // createTime and addRecordTime are stored as plain whole numbers; their unit is whatever
        // the caller puts into the bean.
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreateTime());
        }
        if (entity.getQuadrant() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getQuadrant());
        }
        if (entity.getAddRecordTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAddRecordTime());
        }
      }
    };
    // Delete adapter: handle binds one bean, runs the statement, and reports how many rows it
    // removed.
    this.__deletionAdapterOfActivityBean = new EntityDeletionOrUpdateAdapter<ActivityBean>(__db) {
      @Override
      public String createQuery() {
        // Only the key is needed; if no row has that id, the statement changes nothing and raises
        // no error.
        return "DELETE FROM `activity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivityBean entity) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting a bean that has no
        // id removes no rows.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    // Update adapter: its bind fills ten parameters, the nine column values plus the key for the
    // WHERE clause.
    this.__updateAdapterOfActivityBean = new EntityDeletionOrUpdateAdapter<ActivityBean>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: parameter 1 writes it in the SET list, and parameter 10 picks the
        // row in the WHERE clause. For a bean whose id is 7, both get 7, so the row keeps its key
        // while the other eight columns are overwritten, nulls included.
        return "UPDATE OR ABORT `activity` SET `id` = ?,`name` = ?,`categoryId` = ?,`icon` = ?,`categoryName` = ?,`categoryColor` = ?,`createTime` = ?,`quadrant` = ?,`addRecordTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ActivityBean entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCategoryId());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCategoryName());
        }
        if (entity.getCategoryColor() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCategoryColor());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getCreateTime());
        }
        if (entity.getQuadrant() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getQuadrant());
        }
        if (entity.getAddRecordTime() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAddRecordTime());
        }
        // Binds the WHERE id; a null here matches no row, so updating a bean without an id
        // silently changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    // The statement takes no parameters, so one shared compiled statement can serve every clearAll
    // call.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of the table, with no filter.
        final String _query = "DELETE FROM activity";
        return _query;
      }
    };
  }

  /**
   * Suspending entry point: Kotlin coroutines use the Object return value for a suspended call,
   * and the final Unit result arrives through the continuation.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    // The true flag makes CoroutinesRoom run the Callable on Room's transaction executor; the
    // suspending call completes once the delete has committed or thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction starts and released in the finally block, so the shared
        // statement goes back for reuse whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Reached only when executeUpdateDelete did not throw; endTransaction then commits,
          // while any exception skips this line and the transaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, so the statement stays held for the whole transaction.
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every activity, newest addRecordTime first, through the continuation.
   */
  @Override
  public Object getAll(final Continuation<? super List<ActivityBean>> continuation) {
    // Taken from Room's pool of query objects with zero bound arguments; it must be released once
    // the cursor is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity ORDER BY addRecordTime DESC", 0);
    // Passed to CoroutinesRoom so that cancelling the calling coroutine can also cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read does not need the transaction executor; the list reaches the suspended
    // caller when the Callable returns.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityBean>>() {
      @Override
      public List<ActivityBean> call() throws Exception {
        // Runs the SELECT; the false argument asks Room not to copy the cursor into memory first,
        // so rows are read while the cursor stays open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column position once, before the loop. getColumnIndexOrThrow throws if
          // the result lacks any of the nine columns, so the table must keep these exact names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
          final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
          // The row count presizes the list; an empty table yields an empty list, never null.
          final List<ActivityBean> _result = new ArrayList<ActivityBean>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once in ORDER BY
          // order, largest addRecordTime first. In SQLite, rows with a NULL addRecordTime sort
          // last in descending order.
          while (_cursor.moveToNext()) {
            final ActivityBean _item;
            _item = new ActivityBean();
            final Long _tmpId;
            // Each column is tested with isNull before it is read, because getLong on a NULL cell
            // returns 0 rather than null; this keeps a missing value null in the bean.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            final Integer _tmpCategoryColor;
            if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategoryColor = null;
            } else {
              // getInt narrows the stored integer to int, matching the Integer field and the
              // widening done when the value was bound.
              _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
            }
            _item.setCategoryColor(_tmpCategoryColor);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final Integer _tmpQuadrant;
            if (_cursor.isNull(_cursorIndexOfQuadrant)) {
              _tmpQuadrant = null;
            } else {
              _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
            }
            _item.setQuadrant(_tmpQuadrant);
            final Long _tmpAddRecordTime;
            if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
              _tmpAddRecordTime = null;
            } else {
              _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
            }
            _item.setAddRecordTime(_tmpAddRecordTime);
            _result.add(_item);
          }
          // Each element is a freshly built ActivityBean, so callers may change them without
          // affecting the cursor or other results.
          return _result;
        } finally {
          // The cursor is closed first and the pooled query released second, both in finally, so a
          // failed read still frees them; the statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final ActivityBean activity, final Continuation<? super Long> continuation) {
    // Runs in a transaction on Room's transaction executor; the suspending call resolves to the
    // new row id as a Long.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the bean and returns the row id SQLite reports for the
          // inserted row. A conflict under OR ABORT throws here, which skips
          // setTransactionSuccessful, so nothing is committed.
          final Long _result = __insertionAdapterOfActivityBean.insertAndReturnId(activity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The finally block always ends the transaction: it commits only when
          // setTransactionSuccessful was reached and rolls back otherwise.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ActivityBean activity, final Continuation<? super Unit> continuation) {
    // Same transaction pattern as insert, but the result is Unit, so the caller cannot tell
    // whether any row matched the bean's id.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the bean and runs the UPDATE once; the affected-row count it returns is
          // not used.
          __updateAdapterOfActivityBean.handle(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ActivityBean activity, final Continuation<? super Unit> continuation) {
    // Same transaction pattern as update; a failure rolls back and reaches the caller as an
    // exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes only rows whose id equals the bean's id; the count of removed rows is dropped.
          __deletionAdapterOfActivityBean.handle(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByDate(final long categoryId,
      final Continuation<? super List<ActivityBean>> continuation) {
    // The categoryId argument filters rows by their categoryId column; results come newest
    // addRecordTime first, as in getAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity WHERE categoryId = ? ORDER BY addRecordTime DESC", 1);
    int _argIndex = 1;
    // Bound before the Callable is created, so the statement already carries its argument when it
    // runs on another thread.
    _statement.bindLong(_argIndex, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityBean>>() {
      @Override
      public List<ActivityBean> call() throws Exception {
        // The row mapping below matches getAll column for column; a categoryId with no rows gives
        // an empty list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
          final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
          final List<ActivityBean> _result = new ArrayList<ActivityBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityBean _item;
            _item = new ActivityBean();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            final Integer _tmpCategoryColor;
            if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategoryColor = null;
            } else {
              _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
            }
            _item.setCategoryColor(_tmpCategoryColor);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final Integer _tmpQuadrant;
            if (_cursor.isNull(_cursorIndexOfQuadrant)) {
              _tmpQuadrant = null;
            } else {
              _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
            }
            _item.setQuadrant(_tmpQuadrant);
            final Long _tmpAddRecordTime;
            if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
              _tmpAddRecordTime = null;
            } else {
              _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
            }
            _item.setAddRecordTime(_tmpAddRecordTime);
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
  public Object getByName(final String name, final Continuation<? super ActivityBean> continuation) {
    // Exact match on name, with no ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity WHERE name = ?", 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true, so the call then resolves to null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivityBean>() {
      @Override
      public ActivityBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
          final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
          final ActivityBean _result;
          // Only the first row is read. With no ORDER BY, the query does not fix which row comes
          // first when several rows share the name.
          if (_cursor.moveToFirst()) {
            _result = new ActivityBean();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _result.setIcon(_tmpIcon);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.setCategoryName(_tmpCategoryName);
            final Integer _tmpCategoryColor;
            if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategoryColor = null;
            } else {
              _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
            }
            _result.setCategoryColor(_tmpCategoryColor);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _result.setCreateTime(_tmpCreateTime);
            final Integer _tmpQuadrant;
            if (_cursor.isNull(_cursorIndexOfQuadrant)) {
              _tmpQuadrant = null;
            } else {
              _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
            }
            _result.setQuadrant(_tmpQuadrant);
            final Long _tmpAddRecordTime;
            if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
              _tmpAddRecordTime = null;
            } else {
              _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
            }
            _result.setAddRecordTime(_tmpAddRecordTime);
          } else {
            // No matching row gives null rather than an empty bean, so callers must check for
            // null.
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

  @Override
  public Object getByDateAndName(final long categoryId, final String name,
      final Continuation<? super List<ActivityBean>> continuation) {
    // Rows must have the given categoryId and contain name anywhere in their name. For name "run",
    // the pattern becomes %run% and matches both "morning run" and "running". The characters % and
    // _ inside name also act as wildcards, and SQLite's LIKE ignores case for ASCII letters by
    // default.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity WHERE categoryId = ? AND name LIKE '%' || ?  || '%' ORDER BY addRecordTime DESC", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 2;
    // With a null name, '%' || NULL || '%' is NULL, so LIKE is never true and the list is empty.
    // An empty string gives the pattern %%, which matches every non-null name in that category.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Same read-only execution as getAll; cancelling the caller's coroutine can stop the query
    // through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ActivityBean>>() {
      @Override
      public List<ActivityBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
          final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
          final List<ActivityBean> _result = new ArrayList<ActivityBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ActivityBean _item;
            _item = new ActivityBean();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _item.setIcon(_tmpIcon);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            final Integer _tmpCategoryColor;
            if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategoryColor = null;
            } else {
              _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
            }
            _item.setCategoryColor(_tmpCategoryColor);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final Integer _tmpQuadrant;
            if (_cursor.isNull(_cursorIndexOfQuadrant)) {
              _tmpQuadrant = null;
            } else {
              _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
            }
            _item.setQuadrant(_tmpQuadrant);
            final Long _tmpAddRecordTime;
            if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
              _tmpAddRecordTime = null;
            } else {
              _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
            }
            _item.setAddRecordTime(_tmpAddRecordTime);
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
  public Object getById(final long id, final Continuation<? super ActivityBean> continuation) {
    // Lookup by id, with the id as the only bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM activity WHERE id = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs like the other suspending reads, off the caller's thread and with a cancellation
    // signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ActivityBean>() {
      @Override
      public ActivityBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
          final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
          final ActivityBean _result;
          // When the cursor has no row for this id, the method resolves to null instead of
          // building a bean.
          if (_cursor.moveToFirst()) {
            _result = new ActivityBean();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            _result.setIcon(_tmpIcon);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.setCategoryName(_tmpCategoryName);
            final Integer _tmpCategoryColor;
            if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategoryColor = null;
            } else {
              _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
            }
            _result.setCategoryColor(_tmpCategoryColor);
            final Long _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _result.setCreateTime(_tmpCreateTime);
            final Integer _tmpQuadrant;
            if (_cursor.isNull(_cursorIndexOfQuadrant)) {
              _tmpQuadrant = null;
            } else {
              _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
            }
            _result.setQuadrant(_tmpQuadrant);
            final Long _tmpAddRecordTime;
            if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
              _tmpAddRecordTime = null;
            } else {
              _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
            }
            _result.setAddRecordTime(_tmpAddRecordTime);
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

  /**
   * Synchronous: returns the list directly instead of taking a Continuation.
   */
  @Override
  public List<ActivityBean> getLatest(final String name, final int limit) {
    // Substring search on name, newest addRecordTime first, cut to limit rows. For name "a" and
    // limit 3, it returns at most the three most recent activities whose names contain a or A.
    final String _sql = "SELECT * FROM activity WHERE name LIKE '%' || ?  || '%' ORDER BY addRecordTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // The limit is bound as a parameter like the name. In SQLite, a negative LIMIT means no upper
    // bound, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    // This method blocks on the calling thread instead of going through CoroutinesRoom; Room's
    // check throws if it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread; Room rejects this on the main thread unless the database was
    // built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
      final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
      // Mapping matches the suspending queries; no matching rows give an empty list.
      final List<ActivityBean> _result = new ArrayList<ActivityBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityBean _item;
        _item = new ActivityBean();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final Integer _tmpCategoryColor;
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _tmpCategoryColor = null;
        } else {
          _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
        }
        _item.setCategoryColor(_tmpCategoryColor);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Integer _tmpQuadrant;
        if (_cursor.isNull(_cursorIndexOfQuadrant)) {
          _tmpQuadrant = null;
        } else {
          _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
        }
        _item.setQuadrant(_tmpQuadrant);
        final Long _tmpAddRecordTime;
        if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
          _tmpAddRecordTime = null;
        } else {
          _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
        }
        _item.setAddRecordTime(_tmpAddRecordTime);
        _result.add(_item);
      }
      // The list is complete before the finally block closes the cursor, so no returned bean
      // depends on the cursor.
      return _result;
    } finally {
      // Cleanup order matches the other queries: the cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object updateAll(final List<ActivityBean> activities,
      final Continuation<? super Unit> continuation) {
    // One transaction covers the whole list, so either all the updates land together or, if any
    // throws, none do.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per bean, in list order. Beans with a null or
          // unknown id change nothing, and an empty list commits with no changes.
          __updateAdapterOfActivityBean.handleMultiple(activities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<ActivityBean> getByCategory(final String name) {
    // Filters by name substring only, with no categoryId condition; results come newest
    // addRecordTime first.
    final String _sql = "SELECT * FROM activity WHERE name LIKE '%' || ?  || '%' ORDER BY addRecordTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name makes the LIKE pattern NULL, so no rows match; an empty string matches every row
    // whose name is not null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Like getLatest, this blocks the calling thread and checks that it is not running inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryColor");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfQuadrant = CursorUtil.getColumnIndexOrThrow(_cursor, "quadrant");
      final int _cursorIndexOfAddRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addRecordTime");
      final List<ActivityBean> _result = new ArrayList<ActivityBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ActivityBean _item;
        _item = new ActivityBean();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Long _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        final Integer _tmpCategoryColor;
        if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
          _tmpCategoryColor = null;
        } else {
          _tmpCategoryColor = _cursor.getInt(_cursorIndexOfCategoryColor);
        }
        _item.setCategoryColor(_tmpCategoryColor);
        final Long _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final Integer _tmpQuadrant;
        if (_cursor.isNull(_cursorIndexOfQuadrant)) {
          _tmpQuadrant = null;
        } else {
          _tmpQuadrant = _cursor.getInt(_cursorIndexOfQuadrant);
        }
        _item.setQuadrant(_tmpQuadrant);
        final Long _tmpAddRecordTime;
        if (_cursor.isNull(_cursorIndexOfAddRecordTime)) {
          _tmpAddRecordTime = null;
        } else {
          _tmpAddRecordTime = _cursor.getLong(_cursorIndexOfAddRecordTime);
        }
        _item.setAddRecordTime(_tmpAddRecordTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: the mapping above uses only Long, Integer and String columns, which
   * need no converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
