/*
 * Supplies PhraseDao: each get() fetches the database from the provider and returns its
 * phraseDao(). A null result throws through checkNotNullFromProvides.
 */
package app.di2

import app.quiz.data.PhraseDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideRuleDaoFactory(
    private val `module`: CacheModule,
    private val databaseProvider: Provider<RogDatabase>
) : Factory<PhraseDao> {
  override fun `get`(): PhraseDao {
    val instance:PhraseDao = databaseProvider.get().phraseDao()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
