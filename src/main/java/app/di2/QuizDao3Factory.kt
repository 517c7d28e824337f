/*
 * Returns the QuizDao3 held by the RogDatabase from the provider, fetched anew on every get and
 * never null.
 */
package app.di2

import app.quiz.data.QuizDao3
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class QuizDao3Factory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<QuizDao3> {

    override fun get(): QuizDao3 = Preconditions.checkNotNullFromProvides(database.get().quizDao3())
}
