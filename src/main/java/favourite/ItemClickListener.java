/*
 * Adds and removes the user's favourites in the Favourites table through Room's writable database,
 * and reads back their item ids. Each write runs in its own transaction, which commits only after
 * the statement returns. The other insert and delete names all route to insert and deleteById, so
 * both behaviours live in one place each.
 */
package favourite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.entities.CachedPost;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the Favourites table (built by LiveTvDb_Impl): the favourite movies, series, publishers
 * and posts the user marked, keyed by their item id.
 */
public final class ItemClickListener {
    /**
     * Provides the writable connection through its open helper for writes, and query for reads.
     */
    public final RoomDatabase database;

    public ItemClickListener(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Maps each CachedPost getter onto the column of the same name; favId is not set here, though
     * getFavouriteIds orders by it.
     */
    public void insert(CachedPost post) {
        ContentValues values = new ContentValues();
        values.put("itemId", post.getItemId());
        values.put("title", post.getTitle());
        values.put("desc", post.getDesc());
        values.put("thumbnail", post.getThumbnail());
        values.put("largeThumbnail", post.getLargeThumbnail());
        values.put("smallThumbnail", post.getSmallThumbnail());
        values.put("posterLink", post.getPosterLink());
        values.put("videoUrl", post.getVideoUrl());
        values.put("platform", post.getPlatform());
        values.put("duration", post.getDuration());
        values.put("tagsList", post.getTagsList());
        values.put("actorsList", post.getActorsList());
        values.put("directorsList", post.getDirectorsList());
        values.put("type", post.getType());
        // Room throws here if this thread is inside a suspending transaction, before any blocking
        // work starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // With CONFLICT_ABORT a constraint violation fails the insert, so
            // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
            database.getOpenHelper().getWritableDatabase().insert("Favourites", SQLiteDatabase.CONFLICT_ABORT, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertPost(CachedPost post) {
        insert(post);
    }

    public void deleteById(String itemId) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Removes every row with that item id; when none matches nothing changes, and a null
            // id matches nothing because SQL's = never equals NULL.
            database.getOpenHelper().getWritableDatabase().delete("Favourites", "itemId = ?", new Object[]{itemId});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(String itemId) {
        deleteById(itemId);
    }

    public void deleteByItemId(String itemId) {
        deleteById(itemId);
    }

    public void deletePost(String itemId) {
        deleteById(itemId);
    }

    /** The item ids of all favourites, oldest first. */
    public List<String> getFavouriteIds() {
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query("SELECT `itemId` FROM `Favourites` ORDER BY `favId`", null);
        try {
            // Presizes the list to the row count, so it does not grow while rows are read.
            List<String> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
    }

    public List<String> getAllIds() {
        return getFavouriteIds();
    }
}
