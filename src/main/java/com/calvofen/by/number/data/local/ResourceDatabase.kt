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
         * Reading this before it is assigned throws.
         */
        lateinit var instance: ResourceDatabase
    }

    abstract fun resourceDao(): CategoryResourceStore

    abstract fun themeDao(): PaintItemResourceStore
}
