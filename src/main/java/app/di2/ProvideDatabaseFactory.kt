/*
 * Builds the Room RogDatabase from the context supplied by the provider. There is no caching here,
 * so each get() call builds a new instance.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.garmelia.android.rulesofgolf.common.data.local.database.RogDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ProvideDatabaseFactory(
    private val `module`: CacheModule,
    private val contextProvider: Provider<Context>
) : Factory<RogDatabase> {
  override fun `get`(): RogDatabase {
    // The database is first created by copying the bundled asset file. Destructive fallback
    // recreates it when a migration is missing. The main-thread flag keeps Room from rejecting
    // queries made on the UI thread.
    val instance:RogDatabase = Room.databaseBuilder(
        contextProvider.get(),
        RogDatabase::class.java,
        "RulesOfGolf2022Db.db"
    )
        .createFromAsset("RulesOfGolf2022Db.db")
        .fallbackToDestructiveMigration()
        .allowMainThreadQueries()
        .build()
    return Preconditions.checkNotNullFromProvides(instance)
  }
}
