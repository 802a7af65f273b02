package search;

import androidx.room.RoomDatabase;

import searchdb.SearchItemInsertionAdapter;

/**
 * DAO of the Search table (the user's past search texts), built by LiveTvDb_Impl. SearchActivity
 * runs its queries through {@link #database} and stores a text through {@link #insertionAdapter}.
 */
public final class SearchDaoImpl {
    public final RoomDatabase database;
    public final SearchItemInsertionAdapter insertionAdapter;

    public SearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SearchItemInsertionAdapter(database);
    }
}
