/*
 * Gives the graph the QuestionDao2 of the provided RogDatabase, re-reading the provider on each
 * get and rejecting null.
 */
package app.di2

import app.quiz.data.QuestionDao2
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class QuestionDao2Factory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<QuestionDao2> {

    override fun get(): QuestionDao2 = Preconditions.checkNotNullFromProvides(database.get().questionDao2())
}
