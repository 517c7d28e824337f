/*
 * Supplies AnswerDao: each get() fetches the database from the provider and returns its
 * answerDao(). A null result throws through checkNotNullFromProvides.
 */
package app.di2

import app.quiz.data.AnswerDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideAnswerDaoFactory(
    private val `module`: CacheModule,
    private val databaseProvider: Provider<RogDatabase>
) : Factory<AnswerDao> {
  override fun `get`(): AnswerDao {
    val instance:AnswerDao = databaseProvider.get().answerDao()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
