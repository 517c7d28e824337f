/*
 * Supplies QuizDao2: each get() takes the database from the provider and returns its quizDao2(). A
 * null result makes checkNotNullFromProvides throw.
 */
package app.di2

import app.quiz.data.QuizDao2
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideTopicDaoFactory(
        private val `module`: CacheModule,
        private val databaseProvider: Provider<RogDatabase>
) : Factory<QuizDao2> {
    override fun `get`(): QuizDao2 {
        val instance: QuizDao2 = databaseProvider.get().quizDao2()
        return Preconditions.checkNotNullFromProvides(instance)
    }
}
