/*
 * Supplies the DefinitionDao from whatever RogDatabase the provider yields; each get asks the
 * provider again, and a null DAO raises an exception.
 */
package app.di2

import app.quiz.data.DefinitionDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DefinitionDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<DefinitionDao> {

    override fun get(): DefinitionDao = Preconditions.checkNotNullFromProvides(database.get().definitionDao())
}
