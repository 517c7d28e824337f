/*
 * Provides the LinkDao obtained from the injected RogDatabase; a null DAO makes get throw rather
 * than return.
 */
package app.di2

import app.quiz.data.LinkDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LinkDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<LinkDao> {

    override fun get(): LinkDao = Preconditions.checkNotNullFromProvides(database.get().linkDao())
}
