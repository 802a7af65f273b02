@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

// Binds the query arguments to the compiled program before the cursor is created.
class QueryCursorFactory(
    @JvmField val source: Any,
    @JvmField val mode: Int
):SQLiteDatabase.CursorFactory{
    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // Mode 0 calls the function held in source; any other mode treats source as a SupportSQLiteQuery.
        return when(mode){
            0->{
                @Suppress("UNCHECKED_CAST")
                val listener = source as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor
                listener(db, masterQuery, editTable, query)
            }
            else->{
                val listener = source as SupportSQLiteQuery
                // The arguments are bound to the compiled query before the cursor wraps it. A null
                // query throws here.
                listener.bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(masterQuery, editTable, query)
            }
        }
    }
}
