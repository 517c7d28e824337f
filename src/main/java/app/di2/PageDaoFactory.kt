/*
 * Supplies the PageDao from the RogDatabase provider; get throws instead of returning null.
 */
package app.di2

import app.quiz.data.PageDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PageDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<PageDao> {

    override fun get(): PageDao = Preconditions.checkNotNullFromProvides(database.get().pageDao())
}
