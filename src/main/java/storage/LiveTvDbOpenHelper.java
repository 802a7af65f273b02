/*
 * Tells Room how to create, drop, open and verify three tables, Favourites, Search and
 * LikeDislike, at schema version 2. createAllTables stores the identity hash in room_master_table,
 * onOpen informs the database and then its callbacks, and onValidateSchema compares each table on
 * disk with a hand-built expected description, stopping at the first difference. Column lists in
 * createAllTables and onValidateSchema must agree or validation fails.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pellenex.freelivetv.movies.room.LiveTvDb_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class LiveTvDbOpenHelper extends RoomOpenHelper.Delegate {
    public final LiveTvDb_Impl database;

    public LiveTvDbOpenHelper(LiveTvDb_Impl DatabaseImpl) {
        // The 2 given to the superclass is the schema version this delegate describes.
        super(2);
        this.database = DatabaseImpl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // IF NOT EXISTS lets this run against a file that already holds some of the tables.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`favId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `largeThumbnail` TEXT NOT NULL, `smallThumbnail` TEXT NOT NULL, `posterLink` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `platform` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tagsList` TEXT NOT NULL, `actorsList` TEXT NOT NULL, `directorsList` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchItem` TEXT NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LikeDislike` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `isLikedOrNot` INTEGER NOT NULL)");
        // Room compares this stored hash with its own on open, so it must change whenever the
        // schema here changes.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4099a8d8f5e9d6233682824bebf72f5')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // room_master_table is not dropped; INSERT OR REPLACE overwrites its row on the next
        // createAllTables.
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Favourites`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Search`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `LikeDislike`");
        List list = this.database.getCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List list = this.database.getCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is informed first so it is ready before any callback's onOpen sees the
        // connection; a null callback list is skipped.
        this.database.onDatabaseOpened(frameworkSQLiteDatabase);
        List list = this.database.getCallbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Each Column gives name, SQL type, not-null, primary-key position (1 for the
        // autoincrement id, 0 otherwise), default and created-from value. The empty sets mean the
        // table on disk must have no foreign keys either.
        HashMap hashMap = new HashMap(15);
        hashMap.put("favId", new TableInfo.Column("favId", "INTEGER", true, 1, null, 1));
        hashMap.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        hashMap.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
        hashMap.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        hashMap.put("largeThumbnail", new TableInfo.Column("largeThumbnail", "TEXT", true, 0, null, 1));
        hashMap.put("smallThumbnail", new TableInfo.Column("smallThumbnail", "TEXT", true, 0, null, 1));
        hashMap.put("posterLink", new TableInfo.Column("posterLink", "TEXT", true, 0, null, 1));
        hashMap.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, 1));
        hashMap.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, 1));
        hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        hashMap.put("tagsList", new TableInfo.Column("tagsList", "TEXT", true, 0, null, 1));
        hashMap.put("actorsList", new TableInfo.Column("actorsList", "TEXT", true, 0, null, 1));
        hashMap.put("directorsList", new TableInfo.Column("directorsList", "TEXT", true, 0, null, 1));
        hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("Favourites", hashMap, new HashSet(0), new HashSet(0));
        // TableInfo.read describes the live table; any difference, such as a thumbnail column
        // missing because the migration did not run, returns a failure printing both descriptions.
        TableInfo tableInfoA = TableInfo.read(frameworkSQLiteDatabase, "Favourites");
        if (!tableInfo.equals(tableInfoA)) {
            return new RoomOpenHelper.ValidationResult(false, "Favourites(com.pellenex.freelivetv.movies.room.fabs.Favourite).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        // Checks run in order, so a broken Favourites table hides any problem in Search or
        // LikeDislike.
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("searchId", new TableInfo.Column("searchId", "INTEGER", true, 1, null, 1));
        hashMap2.put("searchItem", new TableInfo.Column("searchItem", "TEXT", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("Search", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.read(frameworkSQLiteDatabase, "Search");
        if (!tableInfo2.equals(tableInfoA2)) {
            return new RoomOpenHelper.ValidationResult(false, "Search(com.pellenex.freelivetv.movies.room.search.Search).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
        }
        // isLikedOrNot is stored as a non-null INTEGER like every other column here.
        HashMap hashMap3 = new HashMap(3);
        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap3.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 0, null, 1));
        hashMap3.put("isLikedOrNot", new TableInfo.Column("isLikedOrNot", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("LikeDislike", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA3 = TableInfo.read(frameworkSQLiteDatabase, "LikeDislike");
        if (!tableInfo3.equals(tableInfoA3)) {
            return new RoomOpenHelper.ValidationResult(false, "LikeDislike(com.pellenex.freelivetv.movies.room.likedislike.LikeDislike).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
