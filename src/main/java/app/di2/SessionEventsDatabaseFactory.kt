/*
 * Opens the Room database stored under the name RogSessionEventsDb.db, using the injected Context.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.garmelia.android.rulesofgolf.common.data.local.database.SessionEventsDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SessionEventsDatabaseFactory(val module: CacheModule,
                                   val context: Provider<Context>) : Factory<SessionEventsDatabase> {

    /**
     * With fallbackToDestructiveMigration, a schema version change that has no migration makes
     * Room drop and recreate the tables. Stored rows are lost instead of the app crashing.
     */
    override fun get(): SessionEventsDatabase =
            Preconditions.checkNotNullFromProvides(Room.databaseBuilder(context.get(),
                    SessionEventsDatabase::class.java, "RogSessionEventsDb.db").fallbackToDestructiveMigration().build())
}
