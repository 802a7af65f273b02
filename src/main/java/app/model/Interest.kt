package app.model

import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A feed interest (a tab such as "Cricket"): its label, key, images and, for interests shown as a
 * web page, the page's link. isPinned and isSelected are the user's choices.
 */
data class Interest(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("key_id")
    var keyId: String? = null,
    @SerializedName("thumbnails")
    var thumbnails: Thumbnail? = null,
    @SerializedName("is_pinned")
    var isPinned: Boolean = false,
    @SerializedName("pwa_link")
    var pwaLink: String? = null,
    @SerializedName("is_selected")
    var isSelected: Boolean = false,
) : Parcelable {
    /** Selected in a chooser list. */
    var userSelected: Boolean
        get() = isSelected
        set(value) { isSelected = value }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(keyId)
        parcel.writeParcelable(thumbnails, flags)
        parcel.writeInt(if (isPinned) 1 else 0)
        parcel.writeString(pwaLink)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest = Interest(
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(Thumbnail::class.java.classLoader),
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readInt() == 1,
        )

        override fun newArray(size: Int): Array<Interest?> = arrayOfNulls(size)

        /** Binding adapters of the interest tabs and lists. */
        @JvmStatic
        fun loadImage(view: ImageView?, url: String?, blur: Boolean) {
            if (view == null) return
            if (url.isNullOrEmpty()) {
                view.setImageDrawable(null)
                return
            }
            Glide.with(view.context.applicationContext).load(url).into(view)
        }

        /** A tab's label: selected (highlighted) for the interest whose page is shown. */
        @JvmStatic
        fun setSelected(view: TextView?, selected: Boolean) {
            view?.isSelected = selected
            view?.alpha = if (selected) 1f else 0.7f
        }

        /** The pin of an interest row: selected while the interest is pinned. */
        @JvmStatic
        fun setPinnedItem(view: View?, pinned: Boolean) {
            view?.isSelected = pinned
        }

        /** An interest chip's background: highlighted while selected. */
        @JvmStatic
        fun setBackgroundView(view: View?, selected: Boolean) {
            view?.isSelected = selected
        }

        /** An interest chip's label: bold while selected. */
        @JvmStatic
        fun setSelectedText(view: TextView?, selected: Boolean) {
            view?.setTypeface(null, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        }

        /** The "new" mark of an interest row: shown for an interest the user has not picked yet. */
        @JvmStatic
        fun setNewInterestItem(view: View?, interest: Interest?) {
            view?.visibility = if (interest != null && !interest.userSelected) View.VISIBLE else View.GONE
        }
    }
}
