/*
 * Supplies the ScoreDao from the RogDatabase provider on each get; a null DAO is refused with an
 * exception.
 */
package app.di2

import app.quiz.data.ScoreDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ScoreDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<ScoreDao> {

    override fun get(): ScoreDao = Preconditions.checkNotNullFromProvides(database.get().scoreDao())
}
