package app.languages

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A header row between the languages of LanguageAdapter (layout fragment_language_header_item).
 */
class LanguageHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
