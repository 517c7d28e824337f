/*
 * Supplies DefinitionLinkDao: each get() takes the database from the provider and returns its
 * definitionLinkDao(). A null result makes checkNotNullFromProvides throw.
 */
package app.di2

import app.quiz.data.DefinitionLinkDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideBookmarkDaoFactory(
    private val `module`: CacheModule,
    private val databaseProvider: Provider<RogDatabase>
) : Factory<DefinitionLinkDao> {
  override fun `get`(): DefinitionLinkDao {
    val instance:DefinitionLinkDao = databaseProvider.get().definitionLinkDao()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
