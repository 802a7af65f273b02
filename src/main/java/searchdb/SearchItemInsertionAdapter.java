package searchdb;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.selection.ItemSelection;

/**
 * Inserts one row of the Search table (a past search text); a searchId of 0 lets SQLite assign it.
 */
public final class SearchItemInsertionAdapter extends EntityInsertionAdapter<ItemSelection> {
    public SearchItemInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR ABORT INTO `Search` (`searchId`,`searchItem`) VALUES (nullif(?, 0),?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, ItemSelection item) {
        statement.bindLong(1, item.getSearchId());
        if (item.getSearchItem() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.getSearchItem());
        }
    }
}
