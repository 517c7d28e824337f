/*
 * Hands the graph the DefinitionDao2 from the RogDatabase provider, resolving the database again
 * on every get; a null result throws.
 */
package app.di2

import app.quiz.data.DefinitionDao2
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class DefinitionDao2Factory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<DefinitionDao2> {

    override fun get(): DefinitionDao2 = Preconditions.checkNotNullFromProvides(database.get().definitionDao2())
}
