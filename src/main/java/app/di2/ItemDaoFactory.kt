/*
 * Gives the graph the ItemDao held by the provided RogDatabase, rejecting a null result with an
 * exception.
 */
package app.di2

import app.quiz.data.ItemDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ItemDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<ItemDao> {

    override fun get(): ItemDao = Preconditions.checkNotNullFromProvides(database.get().itemDao())
}
