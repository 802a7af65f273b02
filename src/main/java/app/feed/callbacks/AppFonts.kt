package app.feed.callbacks

import android.content.Context
import android.graphics.Typeface
import app.podcast.AppConfig

/**
 * The font family the feed's texts use (AppState.font, read by Card/FeedItem.setFontFamily and the
 * native ads). A family chosen in the font sheet is kept in the SDK's preferences.
 */
object AppFonts {

    private const val KEY = "font_family"

    @JvmStatic
    fun getTypeface(): Typeface? = AppState.font

    /** Uses family (a system font family name) from now on; persist keeps it for the next start. */
    @JvmStatic
    fun setFontFamily(context: Context, family: String, persist: Boolean) {
        AppState.font = Typeface.create(family, Typeface.NORMAL)
        if (persist) {
            context.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).edit().putString(KEY, family).apply()
        }
    }

    /** The kept family, if any, as the current font. */
    @JvmStatic
    fun restore(context: Context) {
        context.getSharedPreferences(AppConfig.PREFS, Context.MODE_PRIVATE).getString(KEY, null)?.let {
            AppState.font = Typeface.create(it, Typeface.NORMAL)
        }
    }
}
