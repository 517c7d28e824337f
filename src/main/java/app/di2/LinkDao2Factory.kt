/*
 * Returns the LinkDao2 taken from the provided RogDatabase, looked up again on every get and never
 * allowed to be null.
 */
package app.di2

import app.quiz.data.LinkDao2
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LinkDao2Factory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<LinkDao2> {

    override fun get(): LinkDao2 = Preconditions.checkNotNullFromProvides(database.get().linkDao2())
}
