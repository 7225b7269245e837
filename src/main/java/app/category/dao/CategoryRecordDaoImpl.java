/*
 * Stores and looks up price rows keyed by a category id in the category_record table through Room,
 * and exposes both operations as suspending calls that take a Kotlin Continuation. The constructor
 * builds one insertion adapter, and every insert reuses its SQL and binding inside a transaction.
 * getRecord binds the id into a pooled query, reads at most one row and releases the query
 * afterward.
 */
package app.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calvofen.by.number.data.model.CategoryRecord;

import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;


import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class CategoryRecordDaoImpl implements CategoryRecordStore {
  public final RoomDatabase database;

  /**
   * A single prepared INSERT OR REPLACE writer shared by every insert call. A record whose
   * category_id already exists overwrites the old row rather than raising a conflict.
   */
  public final EntityInsertionAdapter<CategoryRecord> insertionAdapter;

  public CategoryRecordDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CategoryRecord>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `category_record` (`category_id`,`sale_price`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CategoryRecord entity) {
        // Bind positions are 1-based and follow the column order in createQuery: position 1 is
        // category_id and position 2 is sale_price. A null id is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getSalePrice());
      }
    };
  }

  @Override
  public Object insert(final CategoryRecord record, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true,
        new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Insert inside a database transaction
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
          insertionAdapter.insert(record);
          // If insert throws, this flag is never set, so endTransaction in the finally block rolls
          // the write back and the table is left unchanged.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecord(final String id,
      final Continuation<? super CategoryRecord> $completion) {
    // The query comes from Room's shared pool with room for one argument. It must be released
    // exactly once, which the finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category_record WHERE category_id = ?", 1);
    int _argIndex = 1;
    // In SQL, category_id = NULL is never true, so a null id matches no row and the call yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new Callable<CategoryRecord>() {
      @Override
      public CategoryRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfSalePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sale_price");
          final CategoryRecord _result;
          // Only the first matching row is mapped. When nothing matches, the result is null rather
          // than an exception.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpSalePrice;
            _tmpSalePrice = _cursor.getInt(_cursorIndexOfSalePrice);
            _result = new CategoryRecord(_tmpId,_tmpSalePrice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
