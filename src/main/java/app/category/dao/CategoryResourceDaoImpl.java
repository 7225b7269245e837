/*
 * Reads rows of the category table through Room as lists of CategoryResource, exposing four
 * suspending queries that differ only in their WHERE and ORDER BY clauses. Each method acquires a
 * pooled RoomSQLiteQuery and binds its argument, if it has one, before handing a Callable to
 * CoroutinesRoom.execute as a non-transactional read. Inside the Callable, the column indexes are
 * resolved by name once, then every cursor row is mapped field by field into a new
 * CategoryResource. The cursor is closed and the query is returned to the pool in a finally block,
 * so both are freed even when mapping throws.
 */
package app.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calvofen.by.number.data.model.CategoryResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import kotlin.coroutines.Continuation;

public final class CategoryResourceDaoImpl implements CategoryResourceStore {
  /**
   * The Room database that every query in this class runs against. All methods share it and only
   * read from it.
   */
  public final RoomDatabase database;

  public CategoryResourceDaoImpl(final RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
  }

  /**
   * Returns every category row in whatever order SQLite yields, since the query has no ORDER BY.
   * An empty table gives an empty list, not null.
   */
  @Override
  public Object getAll(final Continuation<? super List<CategoryResource>> $completion) {
    // Zero arguments are declared because the SQL has no placeholders. The pooled query must still
    // be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new Callable<List<CategoryResource>>() {
      @Override
      public List<CategoryResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, and getColumnIndexOrThrow throws if one is absent. If
          // the table schema renames or drops any of these eleven columns, the query fails instead
          // of reading the wrong data.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBelongTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_to");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbImg = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_img");
          final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_img");
          final int _cursorIndexOfSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sale");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_total");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          // The list is presized to the cursor's row count, so adding every row never has to grow
          // it.
          final List<CategoryResource> _result = new ArrayList<CategoryResource>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext both advances and ends the
          // loop once the rows run out.
          while(_cursor.moveToNext()) {
            final CategoryResource _item;
            final String _tmpCategoryId;
            // Each text column is checked for SQL NULL first, so a null cell becomes a null field
            // rather than depending on how getString treats NULL.
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBelongTo;
            if (_cursor.isNull(_cursorIndexOfBelongTo)) {
              _tmpBelongTo = null;
            } else {
              _tmpBelongTo = _cursor.getString(_cursorIndexOfBelongTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbImg;
            if (_cursor.isNull(_cursorIndexOfThumbImg)) {
              _tmpThumbImg = null;
            } else {
              _tmpThumbImg = _cursor.getString(_cursorIndexOfThumbImg);
            }
            final String _tmpBannerImg;
            if (_cursor.isNull(_cursorIndexOfBannerImg)) {
              _tmpBannerImg = null;
            } else {
              _tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
            }
            final boolean _tmpIsSale;
            final int _tmp;
            // is_sale is stored as an integer. Any nonzero value maps to true and only 0 maps to
            // false, so 1 and 2 both give true.
            _tmp = _cursor.getInt(_cursorIndexOfSale);
            _tmpIsSale = _tmp != 0;
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDataSource;
            _tmpDataSource = _cursor.getInt(_cursorIndexOfSource);
            final long _tmpOnlineTime;
            // online_time is the one column read as a long. The other numeric columns are read
            // with getInt.
            _tmpOnlineTime = _cursor.getLong(_cursorIndexOfTime);
            // The constructor arguments follow the column order resolved above. Reordering them
            // here would silently swap fields of the same type, such as the six strings.
            _item = new CategoryResource(_tmpCategoryId,_tmpTitle,_tmpBelongTo,_tmpDescription,_tmpThumbImg,_tmpBannerImg,_tmpIsSale,_tmpTotal,_tmpPrice,_tmpDataSource,_tmpOnlineTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released so the pooled query is not
          // reused while a cursor still reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns category rows that have a banner value, newest online_time first. It uses the same row
   * mapping as getAll.
   */
  @Override
  public Object getBanners(final Continuation<? super List<CategoryResource>> $completion) {
    // SQLite's IS NOT compares NULL as a value, so only rows whose banner_img is exactly the empty
    // string are dropped, and rows with a NULL banner_img still appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE banner_img is not '' ORDER BY online_time DESC", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new Callable<List<CategoryResource>>() {
      @Override
      public List<CategoryResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The same eleven name-based column lookups as in getAll. A missing column throws here.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBelongTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_to");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbImg = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_img");
          final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_img");
          final int _cursorIndexOfSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sale");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_total");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          // Presized to the row count. Rows are added in the order the ORDER BY clause gives them,
          // so the list keeps the descending online_time order.
          final List<CategoryResource> _result = new ArrayList<CategoryResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryResource _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBelongTo;
            if (_cursor.isNull(_cursorIndexOfBelongTo)) {
              _tmpBelongTo = null;
            } else {
              _tmpBelongTo = _cursor.getString(_cursorIndexOfBelongTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbImg;
            if (_cursor.isNull(_cursorIndexOfThumbImg)) {
              _tmpThumbImg = null;
            } else {
              _tmpThumbImg = _cursor.getString(_cursorIndexOfThumbImg);
            }
            final String _tmpBannerImg;
            if (_cursor.isNull(_cursorIndexOfBannerImg)) {
              _tmpBannerImg = null;
            } else {
              _tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
            }
            final boolean _tmpIsSale;
            final int _tmp;
            // Nonzero is_sale becomes true, exactly as in getAll.
            _tmp = _cursor.getInt(_cursorIndexOfSale);
            _tmpIsSale = _tmp != 0;
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDataSource;
            _tmpDataSource = _cursor.getInt(_cursorIndexOfSource);
            final long _tmpOnlineTime;
            _tmpOnlineTime = _cursor.getLong(_cursorIndexOfTime);
            // Built with the same argument order as getAll. Keep the two in step if the entity's
            // constructor changes.
            _item = new CategoryResource(_tmpCategoryId,_tmpTitle,_tmpBelongTo,_tmpDescription,_tmpThumbImg,_tmpBannerImg,_tmpIsSale,_tmpTotal,_tmpPrice,_tmpDataSource,_tmpOnlineTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Frees the cursor and returns the pooled query even if mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose online_time is at or before time, newest first. For rows with times 100,
   * 200 and 300 and a time of 200, the list is the 200 row, then the 100 row. The bound is
   * inclusive, so a row at exactly time is included.
   */
  @Override
  public Object getByTimeCursor(final long time,
      final Continuation<? super List<CategoryResource>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE online_time <= ? ORDER BY online_time DESC", 1);
    int _argIndex = 1;
    // time is a primitive, so it is always bound as a number and no null branch is needed here.
    _statement.bindLong(_argIndex, time);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new Callable<List<CategoryResource>>() {
      @Override
      public List<CategoryResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Name-based column lookups, the same as in the other queries of this class.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBelongTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_to");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbImg = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_img");
          final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_img");
          final int _cursorIndexOfSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sale");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_total");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          // The capacity equals the number of rows that passed the time filter.
          final List<CategoryResource> _result = new ArrayList<CategoryResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryResource _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBelongTo;
            if (_cursor.isNull(_cursorIndexOfBelongTo)) {
              _tmpBelongTo = null;
            } else {
              _tmpBelongTo = _cursor.getString(_cursorIndexOfBelongTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbImg;
            if (_cursor.isNull(_cursorIndexOfThumbImg)) {
              _tmpThumbImg = null;
            } else {
              _tmpThumbImg = _cursor.getString(_cursorIndexOfThumbImg);
            }
            final String _tmpBannerImg;
            if (_cursor.isNull(_cursorIndexOfBannerImg)) {
              _tmpBannerImg = null;
            } else {
              _tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
            }
            final boolean _tmpIsSale;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSale);
            // is_sale is turned into a boolean here: any nonzero value is true.
            _tmpIsSale = _tmp != 0;
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDataSource;
            _tmpDataSource = _cursor.getInt(_cursorIndexOfSource);
            final long _tmpOnlineTime;
            _tmpOnlineTime = _cursor.getLong(_cursorIndexOfTime);
            // Same mapping order as the other queries. The long online_time goes last.
            _item = new CategoryResource(_tmpCategoryId,_tmpTitle,_tmpBelongTo,_tmpDescription,_tmpThumbImg,_tmpBannerImg,_tmpIsSale,_tmpTotal,_tmpPrice,_tmpDataSource,_tmpOnlineTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cleanup order matches the other methods: the cursor first, then the pooled
          // statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose belong_to equals belongTo, newest online_time first. The match is an exact
   * SQL equality on the stored text.
   */
  @Override
  public Object getByGroup(final String belongTo,
      final Continuation<? super List<CategoryResource>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE belong_to = ? ORDER BY online_time DESC", 1);
    int _argIndex = 1;
    // A null belongTo is bound as SQL NULL, and belong_to = NULL is never true, so the call
    // returns an empty list rather than the rows whose belong_to is NULL.
    if (belongTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belongTo);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false,
        _cancellationSignal, new Callable<List<CategoryResource>>() {
      @Override
      public List<CategoryResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Same column resolution as in the other queries. It throws if the category table lacks
          // any of these names.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBelongTo = CursorUtil.getColumnIndexOrThrow(_cursor, "belong_to");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfThumbImg = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_img");
          final int _cursorIndexOfBannerImg = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_img");
          final int _cursorIndexOfSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sale");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_total");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "data_source");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "online_time");
          // Presized to the count of matching rows.
          final List<CategoryResource> _result = new ArrayList<CategoryResource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryResource _item;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBelongTo;
            if (_cursor.isNull(_cursorIndexOfBelongTo)) {
              _tmpBelongTo = null;
            } else {
              _tmpBelongTo = _cursor.getString(_cursorIndexOfBelongTo);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpThumbImg;
            if (_cursor.isNull(_cursorIndexOfThumbImg)) {
              _tmpThumbImg = null;
            } else {
              _tmpThumbImg = _cursor.getString(_cursorIndexOfThumbImg);
            }
            final String _tmpBannerImg;
            if (_cursor.isNull(_cursorIndexOfBannerImg)) {
              _tmpBannerImg = null;
            } else {
              _tmpBannerImg = _cursor.getString(_cursorIndexOfBannerImg);
            }
            final boolean _tmpIsSale;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSale);
            // Nonzero is_sale maps to true.
            _tmpIsSale = _tmp != 0;
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            final int _tmpDataSource;
            _tmpDataSource = _cursor.getInt(_cursorIndexOfSource);
            final long _tmpOnlineTime;
            _tmpOnlineTime = _cursor.getLong(_cursorIndexOfTime);
            // The same field order as every other query in this class.
            _item = new CategoryResource(_tmpCategoryId,_tmpTitle,_tmpBelongTo,_tmpDescription,_tmpThumbImg,_tmpBannerImg,_tmpIsSale,_tmpTotal,_tmpPrice,_tmpDataSource,_tmpOnlineTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs whether the mapping succeeds or throws, so the cursor and the pooled query are
          // never left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
