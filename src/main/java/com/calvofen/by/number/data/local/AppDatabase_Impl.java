/*
 * Builds and opens the SQLite database behind AppDatabase, which holds two tables, paint_record
 * and category_record. createOpenHelper wraps a RoomOpenHelper delegate in the configured
 * open-helper factory. The delegate creates, drops, validates and opens the schema at version 2.
 * When the file opens, onOpen stores the live database in mDatabase and starts the invalidation
 * tracker that createInvalidationTracker built over the same two table names. clearAllTables
 * empties both tables in one transaction. The two store accessors each build one store instance on
 * first use and reuse it after that, using double-checked locking on volatile fields.
 */
package com.calvofen.by.number.data.local;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.category.dao.CategoryRecordDaoImpl;
import app.category.dao.CategoryRecordStore;
import app.category.dao.PaintRecordDaoImpl;
import app.category.dao.PaintRecordStore;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached store, set on first call to categoryDao. It is volatile so that a value assigned
     * inside the lock is seen by threads reading it on the unlocked fast path.
     */
    public volatile PaintRecordStore _paintRecordDao;

    /**
     * Cached store for categoryRecordDao, published the same way as the field above.
     */
    public volatile CategoryRecordStore _categoryRecordDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no shadow tables and no views, so both maps are empty and the tracker
        // watches only the two table names listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "paint_record","category_record");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 passed to Delegate is the schema version. RoomOpenHelper compares it with the
        // file's stored version to choose between creating the file, migrating it or just opening
        // it. The two hash strings passed at the end are what room_master_table is checked
        // against.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every DEFAULT here must match the default text given for the same column in
                // onValidateSchema. For example, DEFAULT 0 on is_unlocked pairs with "0" there, so
                // a change to one side alone fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `paint_record` (`item_id` TEXT NOT NULL, `is_unlocked` INTEGER NOT NULL DEFAULT 0, `total_count` INTEGER NOT NULL, `finished_count` INTEGER NOT NULL, `finished_color_records` TEXT NOT NULL, `duration` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL DEFAULT 0, `is_shared` INTEGER NOT NULL DEFAULT 0, `is_report_finished` INTEGER NOT NULL DEFAULT 0, `is_removed_water_mask` INTEGER NOT NULL DEFAULT 0, `use_tip_times` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `last_update_time` INTEGER NOT NULL, `is_obtain_today_reward` INTEGER NOT NULL DEFAULT 0, `effect_frame_id` TEXT DEFAULT '', `effect_sticker_id` TEXT DEFAULT '', PRIMARY KEY(`item_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `category_record` (`category_id` TEXT NOT NULL, `sale_price` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
                // room_master_table keeps one row, with id 42, holding the identity hash. It is
                // the same string as the first hash passed to RoomOpenHelper, which compares the
                // two on open and fails if they differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE lets a recreate after dropAllTables overwrite the old row
                // instead of failing on the existing id 42.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d3f066401715b112ef7dbec38adcebd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped. room_master_table stays, and its row is
                // rewritten when createAllTables runs again.
                db.execSQL("DROP TABLE IF EXISTS `paint_record`");
                db.execSQL("DROP TABLE IF EXISTS `category_record`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set and the tracker is started before any user callback's onOpen
                // runs, so those callbacks receive a database the tracker already follows.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before migrations. This schema declares no FTS tables, so there is normally
                // nothing to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. Column arguments are name, type, not-null flag, primary-key
                // position, default as SQL text and a final source flag. For example,
                // ("item_id","TEXT",true,1,null,1) means TEXT NOT NULL, first key column, no
                // default.
                final HashMap<String, TableInfo.Column> _columnsPaintRecord = new HashMap<String, TableInfo.Column>(17);
                _columnsPaintRecord.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 1, null, 1));
                _columnsPaintRecord.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0, "0", 1));
                _columnsPaintRecord.put("total_count", new TableInfo.Column("total_count", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("finished_count", new TableInfo.Column("finished_count", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("finished_color_records", new TableInfo.Column("finished_color_records", "TEXT", true, 0, null, 1));
                _columnsPaintRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, "0", 1));
                _columnsPaintRecord.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, "0", 1));
                _columnsPaintRecord.put("is_report_finished", new TableInfo.Column("is_report_finished", "INTEGER", true, 0, "0", 1));
                _columnsPaintRecord.put("is_removed_water_mask", new TableInfo.Column("is_removed_water_mask", "INTEGER", true, 0, "0", 1));
                _columnsPaintRecord.put("use_tip_times", new TableInfo.Column("use_tip_times", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("last_update_time", new TableInfo.Column("last_update_time", "INTEGER", true, 0, null, 1));
                _columnsPaintRecord.put("is_obtain_today_reward", new TableInfo.Column("is_obtain_today_reward", "INTEGER", true, 0, "0", 1));
                // The default is the SQL literal '' with its quotes kept, matching DEFAULT '' in
                // the CREATE statement. This column is the nullable kind, since the not-null flag
                // is false.
                _columnsPaintRecord.put("effect_frame_id", new TableInfo.Column("effect_frame_id", "TEXT", false, 0, "''", 1));
                _columnsPaintRecord.put("effect_sticker_id", new TableInfo.Column("effect_sticker_id", "TEXT", false, 0, "''", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPaintRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPaintRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPaintRecord = new TableInfo("paint_record", _columnsPaintRecord, _foreignKeysPaintRecord, _indicesPaintRecord);
                final TableInfo _existingPaintRecord = TableInfo.read(db, "paint_record");
                // On the first mismatch the method returns at once, so category_record is not
                // checked. RoomOpenHelper turns a false result into an exception that carries the
                // expected and found descriptions.
                if (!_infoPaintRecord.equals(_existingPaintRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "paint_record(com.calvofen.by.number.data.model.PaintRecord).\n"
                            + " Expected:\n" + _infoPaintRecord + "\n"
                            + " Found:\n" + _existingPaintRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsCategoryRecord = new HashMap<String, TableInfo.Column>(2);
                _columnsCategoryRecord.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, 1));
                _columnsCategoryRecord.put("sale_price", new TableInfo.Column("sale_price", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategoryRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryRecord = new TableInfo("category_record", _columnsCategoryRecord, _foreignKeysCategoryRecord, _indicesCategoryRecord);
                final TableInfo _existingCategoryRecord = TableInfo.read(db, "category_record");
                if (!_infoCategoryRecord.equals(_existingCategoryRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "category_record(com.calvofen.by.number.data.model.CategoryRecord).\n"
                            + " Expected:\n" + _infoCategoryRecord + "\n"
                            + " Found:\n" + _existingCategoryRecord);
                }
                // Reached only when both tables match exactly, including defaults, keys, foreign
                // keys and indices.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "8d3f066401715b112ef7dbec38adcebd", "962a8fb2468b34d9f55363122cede023");
        // The check runs after the callback is built but before any helper exists, so a missing
        // context fails here and the database file is not touched.
        if (config.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null config.name gives an in-memory database. noBackupDirectory(false) keeps the file
        // in the normal database directory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).noBackupDirectory(false).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, so a failure in either statement rolls back
            // both.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `paint_record`");
            _db.execSQL("DELETE FROM `category_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations, so upgrades from older versions depend on migrations or
        // fallback settings supplied through the configuration.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither store needs type converters, so each maps to an empty list.
        _typeConvertersMap.put(PaintRecordStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryRecordStore.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CategoryRecordStore categoryRecordDao() {
        // Fast path without locking. The second null check inside synchronized stops two racing
        // threads from both creating a store.
        if (_categoryRecordDao != null) {
            return _categoryRecordDao;
        } else {
            synchronized(this) {
                if(_categoryRecordDao == null) {
                    _categoryRecordDao = new CategoryRecordDaoImpl(this);
                }
                return _categoryRecordDao;
            }
        }
    }

    @Override
    public PaintRecordStore categoryDao() {
        if (_paintRecordDao != null) {
            return _paintRecordDao;
        } else {
            synchronized(this) {
                if(_paintRecordDao == null) {
                    _paintRecordDao = new PaintRecordDaoImpl(this);
                }
                return _paintRecordDao;
            }
        }
    }
}
