package storage

import android.content.Context
import androidx.room.Room
import com.pellenex.freelivetv.movies.room.LiveTvDb

/**
 * Opens the app's one Room database (LiveTvDb, schema version 2) and hands it out under the names its
 * callers use. The screens read and write favourites on the main thread, so main-thread queries are allowed.
 */
object DatabaseProvider {
    const val DATABASE_NAME = "live_tv_db"

    @JvmStatic
    fun getDatabase(context: Context): LiveTvDb? {
        LiveTvDb.instance?.let { return it }
        synchronized(this) {
            if (LiveTvDb.instance == null) {
                LiveTvDb.instance = Room.databaseBuilder(context.applicationContext, LiveTvDb::class.java, DATABASE_NAME)
                    .addMigrations(LiveTvDb.MIGRATION_1_2)
                    .allowMainThreadQueries()
                    .build()
            }
            return LiveTvDb.instance
        }
    }

    @JvmStatic
    fun defaultInstance(context: Context): LiveTvDb? = getDatabase(context)

    @JvmStatic
    fun getInstance(context: Context): LiveTvDb? = getDatabase(context)
}
