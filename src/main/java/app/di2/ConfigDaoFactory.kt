/*
 * Hands the graph the ConfigDao from the RogDatabase provider; checkNotNullFromProvides throws if
 * the database returns null instead.
 */
package app.di2

import app.quiz.data.ConfigDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConfigDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<ConfigDao> {

    override fun get(): ConfigDao = Preconditions.checkNotNullFromProvides(database.get().configDao())
}
