/*
 * Provides the QuestionDao from the injected RogDatabase; checkNotNullFromProvides turns a null
 * DAO into an exception.
 */
package app.di2

import app.quiz.data.QuestionDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class QuestionDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<QuestionDao> {

    override fun get(): QuestionDao = Preconditions.checkNotNullFromProvides(database.get().questionDao())
}
