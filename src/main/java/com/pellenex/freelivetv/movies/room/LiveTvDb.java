/*
 * Room database declaration at schema version 2 that exposes the favourites and search DAOs
 * through abstract getters, with alias accessors that just call those getters.
 */
package com.pellenex.freelivetv.movies.room;

import search.SearchDaoImpl;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import storage.FavouritesThumbnailMigration;

import favourite.ItemClickListener;

@Database(version = 2)
public abstract class LiveTvDb extends RoomDatabase {

    public abstract ItemClickListener getFavouriteDao();

    public static LiveTvDb instance;
    public abstract SearchDaoImpl getSearchDao();

    /**
     * Handles upgrading an existing version 1 database to the declared version 2.
     */
    public static final FavouritesThumbnailMigration MIGRATION_1_2 = new FavouritesThumbnailMigration(1, 2);

    // The DAOs under the other names some callers use.
    public ItemClickListener favouriteDao() {
        return getFavouriteDao();
    }

    public ItemClickListener favouritesDao() {
        return getFavouriteDao();
    }

    public SearchDaoImpl searchDao() {
        return getSearchDao();
    }

}
