/*
 * Gson model for a list of icon strings, defaulting to an empty list.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchStickyIcons(
    @SerializedName("icons")
    val icons: List<String> = ArrayList()
)
{
    override fun toString(): String {
        return "SearchStickyWidgetModel(icons=$icons)"
    }
}
