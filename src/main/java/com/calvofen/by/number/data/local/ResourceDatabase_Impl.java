/*
 * Builds and opens the SQLite database behind ResourceDatabase, which holds two tables, resources
 * and category. createOpenHelper builds a RoomOpenHelper delegate for schema version 1 and passes
 * it to the configured open-helper factory. The delegate's hooks create and drop the tables, check
 * the file's actual columns against the expected ones, and record the opened database. Opening
 * sets mDatabase and starts the invalidation tracker from createInvalidationTracker, which watches
 * the same two tables. clearAllTables deletes every row of both tables in one transaction. The two
 * store accessors each create their store once and return the cached instance after that.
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
import app.category.dao.CategoryResourceDaoImpl;
import app.category.dao.CategoryResourceStore;
import app.category.dao.PaintItemResourceStore;
import app.category.dao.ResourceDaoImpl;

public final class ResourceDatabase_Impl extends ResourceDatabase {
    /**
     * Holds the CategoryResourceStore returned by resourceDao. It is volatile so that the unlocked
     * read in that method sees a fully published instance.
     */
    public volatile CategoryResourceStore _categoryDao;

    /**
     * Holds the PaintItemResourceStore returned by themeDao, published the same way.
     */
    public volatile PaintItemResourceStore _resourceDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Change notifications cover only these two tables. The empty maps mean there are no FTS
        // shadow tables and no views to map onto them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "resources","category");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to Delegate is the schema version stored in the file. RoomOpenHelper uses
        // it to decide whether to create, migrate or simply open. The hashes passed after the
        // delegate must match the value written into room_master_table below.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Nullable columns here are thumb_gif and finished_img, and onValidateSchema marks
                // exactly those two as not-null false. online_time has NOT NULL but no default, so
                // every insert must supply it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `resources` (`item_id` TEXT NOT NULL, `res_type` INTEGER NOT NULL DEFAULT 0, `tag` INTEGER NOT NULL DEFAULT 0, `lock_flag` INTEGER NOT NULL DEFAULT 0, `res_version` INTEGER NOT NULL DEFAULT 0, `data_source` INTEGER NOT NULL DEFAULT 0, `thumb_img` TEXT NOT NULL, `thumb_gif` TEXT, `url` TEXT NOT NULL, `finished_img` TEXT, `ori_layout` INTEGER NOT NULL DEFAULT 0, `unit_price` INTEGER NOT NULL DEFAULT 0, `online_time` INTEGER NOT NULL, `belong_to` TEXT NOT NULL, PRIMARY KEY(`item_id`))");
                // Unlike resources, every INTEGER column here has DEFAULT 0, including
                // online_time. description and banner_img are the only nullable columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`category_id` TEXT NOT NULL, `title` TEXT NOT NULL, `belong_to` TEXT NOT NULL, `description` TEXT, `thumb_img` TEXT NOT NULL, `banner_img` TEXT, `is_sale` INTEGER NOT NULL DEFAULT 0, `resource_total` INTEGER NOT NULL DEFAULT 0, `total_price` INTEGER NOT NULL DEFAULT 0, `data_source` INTEGER NOT NULL DEFAULT 0, `online_time` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`category_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash under the fixed id 42. RoomOpenHelper reads it back on
                // open and fails if it differs from the hash given to its constructor. OR REPLACE
                // lets a recreate overwrite the existing row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8113cc8772f121a8949ce6e58a5d85a5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the two entity tables, leaving room_master_table to be refreshed by
                // the next createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `resources`");
                db.execSQL("DROP TABLE IF EXISTS `category`");
                if (ResourceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResourceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(ResourceDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (ResourceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResourceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(ResourceDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Storing mDatabase and starting the tracker come before the user callbacks, so
                // any onOpen callback can already rely on change tracking.
                ResourceDatabase_Impl.this.mDatabase = db;
                ResourceDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ResourceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ResourceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ResourceDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrations run. With no FTS tables in this
                // schema, normally none exist.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns for resources. The sixth argument, 1, is the source flag on
                // each column. A key position of 1 marks item_id as the single primary-key column,
                // and 0 marks every other column as outside the key. Defaults are SQL text, so "0"
                // matches DEFAULT 0.
                final HashMap<String, TableInfo.Column> _columnsResources = new HashMap<String, TableInfo.Column>(14);
                _columnsResources.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 1, null, 1));
                _columnsResources.put("res_type", new TableInfo.Column("res_type", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("lock_flag", new TableInfo.Column("lock_flag", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("res_version", new TableInfo.Column("res_version", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("data_source", new TableInfo.Column("data_source", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("thumb_img", new TableInfo.Column("thumb_img", "TEXT", true, 0, null, 1));
                // Not-null false here, and for finished_img, must mirror the missing NOT NULL in
                // the CREATE statement. Otherwise TableInfo.equals fails.
                _columnsResources.put("thumb_gif", new TableInfo.Column("thumb_gif", "TEXT", false, 0, null, 1));
                _columnsResources.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsResources.put("finished_img", new TableInfo.Column("finished_img", "TEXT", false, 0, null, 1));
                _columnsResources.put("ori_layout", new TableInfo.Column("ori_layout", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("unit_price", new TableInfo.Column("unit_price", "INTEGER", true, 0, "0", 1));
                _columnsResources.put("online_time", new TableInfo.Column("online_time", "INTEGER", true, 0, null, 1));
                _columnsResources.put("belong_to", new TableInfo.Column("belong_to", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysResources = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesResources = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoResources = new TableInfo("resources", _columnsResources, _foreignKeysResources, _indicesResources);
                final TableInfo _existingResources = TableInfo.read(db, "resources");
                // Compares the expected shape, including columns, key, foreign keys and indices,
                // with the table as read from disk. A mismatch stops validation before category is
                // checked.
                if (!_infoResources.equals(_existingResources)) {
                    return new RoomOpenHelper.ValidationResult(false, "resources(com.calvofen.by.number.data.model.PaintItemResource).\n"
                            + " Expected:\n" + _infoResources + "\n"
                            + " Found:\n" + _existingResources);
                }
                // Eleven expected columns for category, with category_id as the only key column.
                // online_time here carries default "0", unlike its counterpart in resources, which
                // has none.
                final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(11);
                _columnsCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, 1));
                _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsCategory.put("belong_to", new TableInfo.Column("belong_to", "TEXT", true, 0, null, 1));
                _columnsCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsCategory.put("thumb_img", new TableInfo.Column("thumb_img", "TEXT", true, 0, null, 1));
                _columnsCategory.put("banner_img", new TableInfo.Column("banner_img", "TEXT", false, 0, null, 1));
                _columnsCategory.put("is_sale", new TableInfo.Column("is_sale", "INTEGER", true, 0, "0", 1));
                _columnsCategory.put("resource_total", new TableInfo.Column("resource_total", "INTEGER", true, 0, "0", 1));
                _columnsCategory.put("total_price", new TableInfo.Column("total_price", "INTEGER", true, 0, "0", 1));
                _columnsCategory.put("data_source", new TableInfo.Column("data_source", "INTEGER", true, 0, "0", 1));
                _columnsCategory.put("online_time", new TableInfo.Column("online_time", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
                final TableInfo _existingCategory = TableInfo.read(db, "category");
                if (!_infoCategory.equals(_existingCategory)) {
                    // The failure message names the table and the entity class, then prints both
                    // the expected and the found description. RoomOpenHelper throws with this
                    // message.
                    return new RoomOpenHelper.ValidationResult(false, "category(com.calvofen.by.number.data.model.CategoryResource).\n"
                            + " Expected:\n" + _infoCategory + "\n"
                            + " Found:\n" + _existingCategory);
                }
                // Both tables matched, so opening can continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "8113cc8772f121a8949ce6e58a5d85a5", "1a2b793fb2aabb4ff0dea8639dccb6d0");
        // Fails before any helper is made if the configuration lacks a context, since the builder
        // below needs one.
        if (config.context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name picks the file, and a null name gives an in-memory database. The helper
        // created here uses _openCallback for every create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).noBackupDirectory(false).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction makes the two DELETEs all or nothing. endTransaction in finally
            // rolls back unless setTransactionSuccessful ran first.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `resources`");
            _db.execSQL("DELETE FROM `category`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so moving past version 1 depends on whatever migrations the
        // configuration provides.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the returned set is empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither store needs type converters, so each key maps to an empty list.
        _typeConvertersMap.put(PaintItemResourceStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CategoryResourceStore.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CategoryResourceStore resourceDao() {
        if (_categoryDao != null) {
            return _categoryDao;
        } else {
            synchronized(this) {
                if(_categoryDao == null) {
                    _categoryDao = new CategoryResourceDaoImpl(this);
                }
                return _categoryDao;
            }
        }
    }

    @Override
    public PaintItemResourceStore themeDao() {
        if (_resourceDao != null) {
            return _resourceDao;
        } else {
            synchronized(this) {
                if(_resourceDao == null) {
                    _resourceDao = new ResourceDaoImpl(this);
                }
                return _resourceDao;
            }
        }
    }
}
