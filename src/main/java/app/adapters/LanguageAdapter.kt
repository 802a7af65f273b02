/*
 * Shows a checklist of movie languages mixed with header rows, and reports which languages are
 * checked. An entry with a non-null index becomes a header row; every other entry becomes a
 * LanguageViewHolder showing its name, its code and a checked or unchecked icon. A tap on a row
 * goes through SimilarSeriesClickListener to toggleLanguage, which flips the entry's isChecked,
 * rebinds that row and passes the keyIds of all checked entries to the LanguageChosenListener.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.feed.SimilarSeriesClickListener
import app.languages.LanguageHeaderViewHolder
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.userlanguage.MovieLanguages

class LanguageAdapter(private val context: Context,
                      private val languages: ArrayList<MovieLanguages>,
                      private val listener: LanguageChosenListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Gets the keyId of a checked row each time that row is bound; nothing here removes entries,
     * so binding the same row again adds its id again.
     */
    private val selectedIds = ArrayList<String>()
    private val VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_ITEM = 1

    override fun getItemViewType(position: Int): Int {
        return if (languages[position].index != null) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            return LanguageHeaderViewHolder(LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_language_header_item,
                parent,
                false))
        } else {
            return LanguageViewHolder(this, LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_language_item,
                parent,
                false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Destructures the first two components of the entry as name and code; header rows skip
        // the rest of the binding.
        val (name, code, _) = languages[position]
        if (getItemViewType(position) != VIEW_TYPE_HEADER) {
            val item = holder as LanguageViewHolder
            item.name.text = name
            item.subtitle.text = ("( $code )")

            val isChecked = languages[position].isChecked

            if (isChecked) {
                item.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checked))
                selectedIds.add(languages[position].keyId!!)
            }
            else {
                item.icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unchecked))
            }


            item.container.setOnClickListener(SimilarSeriesClickListener(this,position, item, 3))
        }
    }

    /** Checks or unchecks the language at position and hands the checked ones to the listener. */
    fun toggleLanguage(position: Int) {
        // The checked state lives on the model entry, so it survives view recycling and is read
        // back by onBindViewHolder.
        languages[position].isChecked = !languages[position].isChecked
        notifyItemChanged(position)
        listener.onLanguagesChosen(languages.filter { it.isChecked }.map { it.keyId })
    }
}
