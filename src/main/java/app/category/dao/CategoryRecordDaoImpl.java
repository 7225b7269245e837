package app.category.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calvofen.by.number.data.model.CategoryRecord;

import java.util.concurrent.Callable;

import app.tasks.i0_2;
import app.tasks.k0_2;
import app.tasks.o_2;
import app.tasks.r_2;

import p1.b_2;
import p1.c_2;

import r1.f_2;

import wh.k_2;

import zh.d_2;

public final class CategoryRecordDaoImpl implements CategoryRecordStore {
  public final i0_2 database;

  public final r_2<CategoryRecord> insertionAdapter;

  public CategoryRecordDaoImpl(final i0_2 database) {
    this.database = database;
    this.insertionAdapter = new r_2<CategoryRecord>(database) {
      @Override
      public String c() {
        // An existing row with the same conflicting key is replaced rather than rejected, so a
        // repeated insert for one category overwrites its sale price.
        return "INSERT OR REPLACE INTO `category_record` (`category_id`,`sale_price`) VALUES (?,?)";
      }

      @Override
      public void e(final f_2 statement,
          final CategoryRecord entity) {
        // A null id is bound as SQL NULL instead of calling the string binder with null. Binding
        // positions are 1-based and must match the column order in the statement above.
        if (entity.getId() == null) {
          statement.t(1);
        } else {
          statement.b(1, entity.getId());
        }
        statement.l(2, entity.getSalePrice());
      }
    };
  }

  @Override
  public Object insert(final CategoryRecord record, final d_2<? super k_2> $completion) {
    return o_2.b(database, true,
        new Callable<k_2>() {
      @Override
      public k_2 call() throws Exception {
        // Insert inside a database transaction
        database.a();
        database.i();
        try {
          // The write sits between the open and close calls, with the close in finally, so it runs
          // even when the insert throws.
          insertionAdapter.f(record);
          database.n();
          return k_2.a;
        } finally {
          database.j();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByCategoryId(final String id,
      final d_2<? super CategoryRecord> $completion) {
    final k0_2 _statement = k0_2.d("SELECT * FROM category_record WHERE category_id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.t(_argIndex);
    } else {
      _statement.b(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return o_2.a(database, false,
        _cancellationSignal, new Callable<CategoryRecord>() {
      @Override
      public CategoryRecord call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "category_id");
          final int _cursorIndexOfSalePrice = b_2.a(_cursor, "sale_price");
          final CategoryRecord _result;
          // Only the first matching row is read; further rows are ignored. When nothing matches,
          // null is returned, so callers must handle a missing record.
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
          // The cursor is closed before the statement is released, on every path, so each call's
          // statement is used for exactly one query.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
