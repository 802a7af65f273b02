/*
 * Room migration adding three non-null text columns to Favourites, each with a default so rows
 * already present satisfy NOT NULL; the schema check in the open helper expects these columns.
 */
package storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FavouritesThumbnailMigration extends Migration {
    public FavouritesThumbnailMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        frameworkSQLiteDatabase.execSQL("ALTER TABLE Favourites ADD COLUMN largeThumbnail TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE Favourites ADD COLUMN smallThumbnail TEXT NOT NULL DEFAULT ''");
        frameworkSQLiteDatabase.execSQL("ALTER TABLE Favourites ADD COLUMN posterLink TEXT NOT NULL DEFAULT ''");
    }
}
