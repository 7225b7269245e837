package com.calvofen.by.number.data.local

import androidx.room.RoomDatabase
import app.category.dao.CategoryResourceStore
import app.category.dao.PaintItemResourceStore

/**
 * Holds catalogue content, separate from the user state stored in AppDatabase.
 */
abstract class ResourceDatabase : RoomDatabase() {

    companion object {
        /**
         * The shared instance; null until a service builds it.
         */
        var instance: ResourceDatabase? = null
    }

    abstract fun resourceDao(): CategoryResourceStore

    abstract fun themeDao(): PaintItemResourceStore
}
