package app.model

import android.view.View

/**
 * A language of the news feed: its id, its name in English and in itself, a sample line, and
 * whether the user picked it.
 */
data class LanguageItem(
    val id: String = "",
    val language: String = "",
    val sampleText: String = "",
    val nativeName: String = "",
    var isSelected: Boolean = false
) {
    companion object {
        /** Shows a language's radio as picked or not. */
        @JvmStatic
        fun setSelectedRadio(icon: View, selected: Boolean) {
            icon.isSelected = selected
        }
    }
}
