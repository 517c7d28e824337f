/*
 * Supplies TermDao: each get() fetches the database from the provider and returns its termDao().
 * checkNotNullFromProvides throws if that call returns null.
 */
package app.di2

import app.quiz.data.TermDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideQueryDaoFactory(
        private val `module`: CacheModule,
        private val databaseProvider: Provider<RogDatabase>
) : Factory<TermDao> {
    override fun `get`(): TermDao {
        val instance:TermDao = databaseProvider.get().termDao()
        return Preconditions.checkNotNullFromProvides(instance)
    }
}
