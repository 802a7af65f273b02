/*
 * Checks the favourites table through the database that DatabaseProvider opens. One test adds a
 * movie and a post, lists their item ids in insert order and deletes one by id; the other opens an
 * older version 1 file whose row must come through the upgrade. After each test the shared
 * LiveTvDb instance is closed and cleared, so the next getDatabase call does not hand back the
 * previous test's closed database.
 */
package storage

import android.app.Application
import app.entities.CachedPost
import com.pellenex.freelivetv.movies.room.LiveTvDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavouritesStorageTest {
    @After
    fun closeDatabase() {
        LiveTvDb.instance?.close()
        LiveTvDb.instance = null
    }

    @Test
    fun favouritesAreAddedListedAndRemovedByItemId() {
        val db = DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())!!
        // Movies go in through insert with setMovieId, and posts through insertPost with keyId;
        // both end up in the same id list.
        db.favouriteDao.insert(CachedPost().apply { setMovieId("mov1"); type = 1 })
        db.favouriteDao.insertPost(CachedPost().apply { keyId = "post1"; postType = 4 })
        // The expected order is mov1 then post1, the order of the two inserts.
        assertEquals(listOf("mov1", "post1"), db.favouriteDao.favouriteIds)

        db.favouriteDao.deleteById("mov1")
        assertEquals(listOf("post1"), db.favouriteDao().getAllIds())
    }

    @Test
    fun aVersionOneDatabaseIsMigratedWithItsFavourites() {
        val app = RuntimeEnvironment.getApplication()
        // The schema before FavouritesThumbnailMigration: Favourites without the three picture columns.
        app.openOrCreateDatabase(DatabaseProvider.DATABASE_NAME, 0, null).use { old ->
            old.execSQL("CREATE TABLE `Favourites` (`favId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `platform` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tagsList` TEXT NOT NULL, `actorsList` TEXT NOT NULL, `directorsList` TEXT NOT NULL, `type` INTEGER NOT NULL)")
            old.execSQL("CREATE TABLE `Search` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchItem` TEXT NOT NULL)")
            old.execSQL("CREATE TABLE `LikeDislike` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `isLikedOrNot` INTEGER NOT NULL)")
            old.execSQL("INSERT INTO `Favourites` (`itemId`, `title`, `desc`, `thumbnail`, `videoUrl`, `platform`, `duration`, `tagsList`, `actorsList`, `directorsList`, `type`) VALUES ('ser7', 'Kept', '', '', '', 'youtube', 0, '', '', '', 2)")
            // Setting the SQLite user version to 1 marks the file as the old schema. Opening it
            // through DatabaseProvider then upgrades it instead of creating the tables anew, and
            // the ser7 row must survive the upgrade.
            old.version = 1
        }

        val db = DatabaseProvider.getDatabase(app)!!
        assertEquals(listOf("ser7"), db.favouriteDao.favouriteIds)
    }
}
