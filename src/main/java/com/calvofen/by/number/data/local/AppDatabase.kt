package com.calvofen.by.number.data.local

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.category.dao.CategoryRecordStore
import app.category.dao.PaintRecordStore

/**
 * Room entry point for paint and category records; kept apart from the downloadable resource
 * catalogue in ResourceDatabase.
 */
abstract class AppDatabase : RoomDatabase() {

    companion object {
        /**
         * The shared instance; null until a service builds it.
         */
        var instance: AppDatabase? = null

        // Schema 1 -> 2: the old resource and category tables are dropped
        @JvmField
        val migration1To2: Migration = object : Migration(1, 2) {
            // Plain DROP TABLE fails if a table is absent, so this assumes both exist at schema 1.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE resources")
                database.execSQL("DROP TABLE category")
            }
        }
    }

    abstract fun categoryRecordDao(): CategoryRecordStore

    abstract fun categoryDao(): PaintRecordStore
}
