/*
 * Provides a SettingDao taken from the SessionEventsDatabase provider rather than from
 * RogDatabase, which every other DAO factory here uses; a null DAO is rejected.
 */
package app.di2

import com.garmelia.android.rulesofgolf.common.data.local.database.SessionEventsDatabase
import app.quiz.data.SettingDao
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SessionEventsDaoFactory(val module: CacheModule,
                              val database: Provider<SessionEventsDatabase>) : Factory<SettingDao> {

    override fun get(): SettingDao = Preconditions.checkNotNullFromProvides(database.get().settingDao())
}
