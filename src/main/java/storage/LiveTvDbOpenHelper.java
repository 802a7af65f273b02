package storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.pellenex.freelivetv.movies.room.LiveTvDb_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops, opens and validates the three tables of the version 2 schema.
 */
public final class LiveTvDbOpenHelper extends RoomOpenHelper.Delegate {
    public final LiveTvDb_Impl database;

    public LiveTvDbOpenHelper(LiveTvDb_Impl DatabaseImpl) {
        // Schema version 2. Raising it requires a migration that reaches the new version.
        super(2);
        this.database = DatabaseImpl;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Each statement here must match the column set checked in g, or validation fails on a
        // fresh install.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`favId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `largeThumbnail` TEXT NOT NULL, `smallThumbnail` TEXT NOT NULL, `posterLink` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `platform` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tagsList` TEXT NOT NULL, `actorsList` TEXT NOT NULL, `directorsList` TEXT NOT NULL, `type` INTEGER NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`searchId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchItem` TEXT NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `LikeDislike` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyId` TEXT NOT NULL, `isLikedOrNot` INTEGER NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Overwrites the single master row, so reruns leave exactly one identity entry.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4099a8d8f5e9d6233682824bebf72f5')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Favourites`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Search`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `LikeDislike`");
        ArrayList list = this.database.f;
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        ArrayList list = this.database.f;
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is stored before k and before the open callbacks run, so both see it as
        // open.
        this.database.a = frameworkSQLiteDatabase;
        this.database.k(frameworkSQLiteDatabase);
        ArrayList list = this.database.f;
        if (list != null) {
            for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) list) {
                callback.a(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.a(frameworkSQLiteDatabase);
    }

    /**
     * Compares each expected table with the one on disk and returns at the first mismatch, naming
     * the table along with the expected and found definitions.
     */
    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        HashMap hashMap = new HashMap(15);
        // The first Column argument is the primary-key position. Only the id columns use 1, and
        // every column is declared not null.
        hashMap.put("favId", new TableInfo.Column(1, "favId", "INTEGER", null, true, 1));
        hashMap.put("itemId", new TableInfo.Column(0, "itemId", "TEXT", null, true, 1));
        hashMap.put("title", new TableInfo.Column(0, "title", "TEXT", null, true, 1));
        hashMap.put("desc", new TableInfo.Column(0, "desc", "TEXT", null, true, 1));
        hashMap.put("thumbnail", new TableInfo.Column(0, "thumbnail", "TEXT", null, true, 1));
        hashMap.put("largeThumbnail", new TableInfo.Column(0, "largeThumbnail", "TEXT", null, true, 1));
        hashMap.put("smallThumbnail", new TableInfo.Column(0, "smallThumbnail", "TEXT", null, true, 1));
        hashMap.put("posterLink", new TableInfo.Column(0, "posterLink", "TEXT", null, true, 1));
        hashMap.put("videoUrl", new TableInfo.Column(0, "videoUrl", "TEXT", null, true, 1));
        hashMap.put("platform", new TableInfo.Column(0, "platform", "TEXT", null, true, 1));
        hashMap.put("duration", new TableInfo.Column(0, "duration", "INTEGER", null, true, 1));
        hashMap.put("tagsList", new TableInfo.Column(0, "tagsList", "TEXT", null, true, 1));
        hashMap.put("actorsList", new TableInfo.Column(0, "actorsList", "TEXT", null, true, 1));
        hashMap.put("directorsList", new TableInfo.Column(0, "directorsList", "TEXT", null, true, 1));
        hashMap.put("type", new TableInfo.Column(0, "type", "INTEGER", null, true, 1));
        // Neither this table nor the other two declares foreign keys or indices. Any added to the
        // schema must be added to these sets as well.
        TableInfo tableInfo = new TableInfo("Favourites", hashMap, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA = TableInfo.a(frameworkSQLiteDatabase, "Favourites");
        if (!tableInfo.equals(tableInfoA)) {
            return new RoomOpenHelper.ValidationResult(false, "Favourites(com.pellenex.freelivetv.movies.room.fabs.Favourite).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
        }
        HashMap hashMap2 = new HashMap(2);
        hashMap2.put("searchId", new TableInfo.Column(1, "searchId", "INTEGER", null, true, 1));
        hashMap2.put("searchItem", new TableInfo.Column(0, "searchItem", "TEXT", null, true, 1));
        TableInfo tableInfo2 = new TableInfo("Search", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA2 = TableInfo.a(frameworkSQLiteDatabase, "Search");
        if (!tableInfo2.equals(tableInfoA2)) {
            return new RoomOpenHelper.ValidationResult(false, "Search(com.pellenex.freelivetv.movies.room.search.Search).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
        }
        HashMap hashMap3 = new HashMap(3);
        hashMap3.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
        hashMap3.put("keyId", new TableInfo.Column(0, "keyId", "TEXT", null, true, 1));
        hashMap3.put("isLikedOrNot", new TableInfo.Column(0, "isLikedOrNot", "INTEGER", null, true, 1));
        TableInfo tableInfo3 = new TableInfo("LikeDislike", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo tableInfoA3 = TableInfo.a(frameworkSQLiteDatabase, "LikeDislike");
        if (!tableInfo3.equals(tableInfoA3)) {
            return new RoomOpenHelper.ValidationResult(false, "LikeDislike(com.pellenex.freelivetv.movies.room.likedislike.LikeDislike).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
