/*
 * Hands out the LocalizedTextDao belonging to the RogDatabase from the provider, asking the
 * provider each time and refusing a null result.
 */
package app.di2

import app.quiz.data.LocalizedTextDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LocalizedTextDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<LocalizedTextDao> {

    override fun get(): LocalizedTextDao = Preconditions.checkNotNullFromProvides(database.get().localizedTextDao())
}
