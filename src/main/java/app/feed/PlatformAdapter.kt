/*
 * A BaseAdapter that shows one row for each entry in iconSource.icons, with the platform name and
 * a matching drawable. Tapping a row passes that name to listener.onPlatformClick. All three
 * lateinit fields must be set before the adapter is attached, or getCount or getView throws
 * UninitializedPropertyAccessException.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.model.SearchStickyIcons
import app.newsfeed.callbacks.WebActivityCallback

class PlatformAdapter : BaseAdapter() {

    lateinit var iconSource: SearchStickyIcons
    lateinit var context: Context
    lateinit var listener: WebActivityCallback

    override fun getCount(): Int {
        return iconSource.icons.size
    }

    override fun getItem(position: Int): Any {
        return iconSource.icons[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new row is inflated on every call, and convertView is not reused.
        val rowView = inflater.inflate(R.layout.platform_icon, null)
        // Each entry is cast to String, so a non-String entry throws ClassCastException.
        val platform = iconSource.icons[position] as String
        val tvPlatform = rowView.findViewById<TextView>(R.id.icon)
        val ivPlatform = rowView.findViewById<ImageView>(R.id.iv_icon)
        tvPlatform.text = platform
        // Names must match exactly, including case. For example, "YouTube" or "youtube" falls
        // through to the else branch and shows ic_google.
        ivPlatform.setImageResource(
            when (platform) {
                "Youtube" -> R.drawable.youtube
                "Facebook" -> R.drawable.facebook
                "Instagram" -> R.drawable.instagram
                "Reddit" -> R.drawable.reddit
                "Twitter" -> R.drawable.twitter
                "Snapchat" -> R.drawable.snapchat
                "LinkedIn" -> R.drawable.linkedin
                "Gmail" -> R.drawable.gmail
                else -> R.drawable.ic_google
            }
        )
        // The click hands over the name captured for this row, not its position.
        rowView.setOnClickListener {
            listener.onPlatformClick(platform)
        }
        return rowView
    }
}
