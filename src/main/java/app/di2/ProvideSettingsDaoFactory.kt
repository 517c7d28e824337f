/*
 * Supplies AnswerDao2: each get() fetches the database from the provider and returns its
 * answerDao2(). A null result makes checkNotNullFromProvides throw.
 */
package app.di2

import app.quiz.data.AnswerDao2
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideSettingsDaoFactory(
    private val `module`: CacheModule,
    private val databaseProvider: Provider<RogDatabase>
) : Factory<AnswerDao2> {
  override fun `get`(): AnswerDao2 {
    val instance:AnswerDao2 = databaseProvider.get().answerDao2()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
