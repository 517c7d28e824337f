/*
 * Hands out the QuizDao taken from the provided RogDatabase, throwing if it is null.
 */
package app.di2

import app.quiz.data.QuizDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class QuizDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<QuizDao> {

    override fun get(): QuizDao = Preconditions.checkNotNullFromProvides(database.get().quizDao())
}
