/*
 * Static helpers, callable from Java through @JvmStatic, that wrap small framework steps such as
 * building a Bundle, inflating a layout, loading an image and logging through AppLog before or
 * after other work. They hold no state, and each works only on its arguments.
 */
package app.adapters

import android.database.sqlite.SQLiteStatement
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import logging.AppLog
import com.bumptech.glide.request.RequestOptions
import okio.Path
import org.json.JSONException
import java.util.Locale

object AppUtils {

    @JvmStatic
    fun createBundle(key: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutId: Int, container: ViewGroup?, attachToRoot: Boolean): View {
        // The inflater takes only its context from parent; the view is inflated against container,
        // so parent and container can differ.
        val inflater = LayoutInflater.from(parent.context)
        return inflater.inflate(layoutId, container, attachToRoot)
    }

    @JvmStatic
    fun toLowerCaseLocalized(localeLabel: String, text: String, resultLabel: String): String {
        // The device's default locale decides the result; under a Turkish locale, "I" lowercases
        // to a dotless "ı" rather than "i".
        val locale = Locale.getDefault()
        return text.lowercase(locale)
    }

    @JvmStatic
    fun concatPath(path: Path, prefix: String): String {
        // The prefix comes first, then the path's string form; prefix "file:" with path "a/b"
        // gives "file:a/b".
        return StringBuilder(prefix)
            .append(path)
            .toString()
    }

    @JvmStatic
    fun putAndCreateList(key: Int, map: HashMap<Int, ArrayList<String>>, values: ArrayList<String>, capacity: Int, value: String): ArrayList<String> {
        // Any list already under key is replaced. The returned list is a new one holding only
        // value, not the list stored in map.
        map.put(key, values)
        val result = ArrayList<String>(capacity)
        result.add(value)
        return result
    }

    @JvmStatic
    fun loadImage(manager: RequestManager, url: String, options: RequestOptions, view: ImageView) {
        manager.load(url).apply(options).into(view)
    }

    @JvmStatic
    fun logAndExecute(first: String, second: String, statement: SQLiteStatement) {
        // Logging happens before execute, so the message is recorded even if execute throws.
        AppLog.log(StringBuilder(first).append(second).toString())
        statement.execute()
    }

    @JvmStatic
    fun logJsonError(exception: JSONException, builder: StringBuilder) {
        // The caller's builder is changed in place, so it keeps the appended message after this
        // returns.
        builder.append(exception.localizedMessage)
        AppLog.log(builder.toString())
    }
}
