/*
 * Supplies the LanguageDao from the RogDatabase provider on each get; checkNotNullFromProvides
 * throws if the database returns null.
 */
package app.di2

import app.quiz.data.LanguageDao
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LanguageDaoFactory(val module: CacheModule, val database: Provider<RogDatabase>) : Factory<LanguageDao> {

    override fun get(): LanguageDao = Preconditions.checkNotNullFromProvides(database.get().languageDao())
}
