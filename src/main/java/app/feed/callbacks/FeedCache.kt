package app.feed.callbacks

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import app.model.AdSlotState
import app.model.ImpressionConfig
import app.model.Interest
import app.model.LanguageItem
import app.model.FeedUserDetails
import app.seldador.ui.CricketPWAFragment
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.calvetec.newsfeedsdk.utils.ExtendedWebView
import im.delight.android.webview.AdvancedWebView
import java.util.Locale

/**
 * The news feed's in-memory cache for the process: the cards of each feed (by feed key), the posts
 * opened from a feed, the user's watchlist, interests and languages, and the web views and ad slots
 * the feed keeps alive.
 */
object FeedCache {

    /** The cards of each feed or list screen, by its key ("for_you", "podcasts", a coin id ...). */
    @JvmField
    val cache: HashMap<String, ArrayList<Card>> = HashMap()
    val cardsByFeed get() = cache
    val cardsByInterest get() = cache
    val cardsByKey get() = cache
    val cards get() = cache
    val pageCards get() = cache
    val n get() = cache

    /** The posts a post page pages through. */
    @JvmField
    val posts: ArrayList<FeedItem> = ArrayList()
    val postDetailsList get() = posts

    /** The cards of the reels screen. */
    @JvmField
    val reelItems: ArrayList<Card> = ArrayList()
    val items get() = reelItems

    /** The coins of the user's crypto watchlist, by coin id. */
    @JvmField
    val watchlistMap: HashMap<String, String> = HashMap()
    val cryptoWatchlist get() = watchlistMap

    @JvmField
    val watchlistItems: ArrayList<FeedItem> = ArrayList()

    /** Every interest the feed knows, by key. */
    @JvmField
    val interestCache: HashMap<String, Interest> = HashMap()
    val interestsMap get() = interestCache

    /** Languages by lower-cased id, and the ones the user reads. */
    @JvmField
    var languageMap: HashMap<String, LanguageItem> = HashMap()
    val languagesById get() = languageMap

    @JvmField
    var selectedLanguages: HashMap<String, LanguageItem> = HashMap()

    /** The query values of the feed requests: comma-separated language ids and interest keys. */
    @JvmField
    var languages: String = ""

    @JvmField
    var interests: String? = null

    /** Indian states by name, to their codes, for the location picker. */
    @JvmField
    val stateMap: HashMap<String, String> = HashMap()

    @JvmField
    var userDetails: FeedUserDetails? = null

    @JvmField
    var currentUser: FeedUserDetails.User? = null

    @JvmField
    var ready: Boolean = false

    @JvmField
    var isPlaying: Boolean = false

    @JvmField
    var muted: Boolean = true
    var isMuted: Boolean
        get() = muted
        set(value) { muted = value }

    @JvmField
    var cricketEnabled: Boolean = true

    /** The live cricket event whose impression is counted. */
    @JvmField
    var eventId: String = ""

    @JvmField
    var impressionConfig: ImpressionConfig? = null

    /** The notification icon theme: its type ("solid" or "color") and the icons ticked in it. */
    @JvmField
    var iconSetting: IconSetting = IconSetting()

    class IconSetting(var type: String? = "solid", var icons: List<String>? = ArrayList())

    @JvmField
    val webViews: HashMap<String, AdvancedWebView> = HashMap()

    @JvmField
    val webViewCache: HashMap<String, ExtendedWebView> = HashMap()

    @JvmField
    val pwaFragments: HashMap<String, CricketPWAFragment> = HashMap()

    private val adSlots: HashMap<View, AdSlotState> = HashMap()

    @JvmStatic
    fun getAdSlots(): HashMap<View, AdSlotState> = adSlots

    @JvmStatic
    fun getConfig(): ImpressionConfig? = impressionConfig

    /** Interest keys as one comma-separated string, "" for none. */
    @JvmStatic
    fun joinInterests(interests: List<String>?): String = interests?.joinToString(",") ?: ""

    /** The first of the given language ids that the user reads, or "". */
    @JvmStatic
    fun getSelectedLanguage(candidates: List<String>): String {
        for (id in candidates) {
            if (selectedLanguages.containsKey(id.lowercase(Locale.getDefault()))) return id
        }
        return ""
    }

    /** The currency the crypto prices are shown in. */
    @JvmStatic
    fun getCurrencySymbol(): String = "$"

    /**
     * The sticky notification's icon for a shortcut name ("Camera", "News" ...) in the solid or
     * the colour theme: the drawable ic_<name>_solid or ic_<name>_color, else the theme's generic one.
     */
    @JvmStatic
    fun getIconResource(name: String, colored: Boolean): Int {
        val theme = if (colored) "color" else "solid"
        val context = AppState.context
        val id = context?.resources?.getIdentifier(
            "ic_" + name.lowercase(Locale.ROOT) + "_" + theme, "drawable", context.packageName
        ) ?: 0
        if (id != 0) return id
        return if (colored) R.drawable.ic_shortcut_color else R.drawable.ic_shortcut_solid
    }

    /** Tints a text view's drawables (the podcast player's like count). */
    @JvmStatic
    fun tint(view: TextView?, color: Int) {
        view ?: return
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun tintTextView(view: TextView?, color: Int) {
        view ?: return
        view.setTextColor(color)
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
    }

    /** The feed's font on a text field. */
    @JvmStatic
    fun styleEditText(view: EditText?) {
        view?.typeface = AppState.font
    }

    @JvmStatic
    fun styleButton(view: CompoundButton?, bold: Boolean) {
        FeedItem.setFontFamily(view, 0, bold)
        view?.buttonTintList?.let { DrawableCompat.setTintList(view.buttonDrawable ?: return, it) }
    }
}
