/*
 * Concrete Room database: it sets up an invalidation tracker over the Favourites, Search and
 * LikeDislike tables, builds the SQLite open helper around LiveTvDbOpenHelper, and lazily creates
 * one DAO of each kind. LiveTvDbOpenHelper calls back into getCallbacks and onDatabaseOpened, so
 * the protected mDatabase is set and the tracker started once the file is open. clearAllTables
 * empties the same three tables the tracker watches.
 */
package com.pellenex.freelivetv.movies.room;

import search.SearchDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.LiveTvDbOpenHelper;

import favourite.ItemClickListener;

import com.google.android.play.core.review.ReviewManager;

public final class LiveTvDb_Impl extends LiveTvDb {
    /**
     * Volatile so that the unsynchronized first check in the getters sees a fully built DAO
     * published by another thread.
     */
    public volatile ItemClickListener favouriteDao;
    public volatile SearchDaoImpl searchDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The shadow-table and view maps are empty, so the tracker watches the three named tables
        // directly.
        return new InvalidationTracker(this, hashMap, hashMap2, "Favourites", "Search", "LikeDislike");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two hashes are the identity and legacy hashes Room checks the stored schema against
        // when opening.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new LiveTvDbOpenHelper(this), "e4099a8d8f5e9d6233682824bebf72f5", "87d893010d4cbfa96ac7bc96c2602cca");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(helper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(ItemClickListener.class, Collections.emptyList());
        hashMap.put(SearchDaoImpl.class, Collections.emptyList());
        hashMap.put(ReviewManager.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // One transaction: if any DELETE throws, endTransaction runs without
        // setTransactionSuccessful, so all three deletes roll back together.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `Favourites`");
            db.execSQL("DELETE FROM `Search`");
            db.execSQL("DELETE FROM `LikeDislike`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // LiveTvDbOpenHelper lives outside this class: it reaches RoomDatabase's protected state through these.
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        return mCallbacks;
    }

    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Stores the connection as RoomDatabase's current database and starts the invalidation
        // tracker on it.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final ItemClickListener getFavouriteDao() {
        // Double-checked locking: the fast path skips the lock once the DAO is set, and inside the
        // lock the null check is repeated so two racing threads still create only one DAO.
        if (this.favouriteDao != null) {
            return this.favouriteDao;
        }
        ItemClickListener itemClickListener;
        synchronized (this) {
            if (this.favouriteDao == null) {
                this.favouriteDao = new ItemClickListener(this);
            }
            itemClickListener = this.favouriteDao;
        }
        return itemClickListener;
    }

    @Override
    public final SearchDaoImpl getSearchDao() {
        // The same lazy pattern for the search DAO, also locking on this database.
        if (this.searchDao != null) {
            return this.searchDao;
        }
        SearchDaoImpl searchDaoImpl;
        synchronized (this) {
            if (this.searchDao == null) {
                this.searchDao = new SearchDaoImpl(this);
            }
            searchDaoImpl = this.searchDao;
        }
        return searchDaoImpl;
    }
}
