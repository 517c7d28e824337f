/*
 * Room database type whose only accessor returns a SettingDao; SessionEventsDatabase_Impl supplies
 * the concrete behaviour.
 */
package com.garmelia.android.rulesofgolf.common.data.local.database

import androidx.room.RoomDatabase
import app.quiz.data.SettingDao

/**
 * Usage events waiting to be sent, kept apart from the content database (RogSessionEventsDb.db).
 */
abstract class SessionEventsDatabase : RoomDatabase() {
    abstract fun settingDao(): SettingDao
}
