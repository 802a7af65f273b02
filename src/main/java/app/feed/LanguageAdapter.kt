package app.feed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.model.LanguageItem

/**
 * The feed languages' list: a row each with its name and a tick; the items are the languages,
 * ticked as the user picks them (SearchClickHandlerFeedParts 22 saves the ticked ones).
 */
class LanguageAdapter(@JvmField var items: List<LanguageItem>?) : RecyclerView.Adapter<LanguageAdapter.Row>() {

    class Row(val box: CheckBox) : RecyclerView.ViewHolder(box)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = Row(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items!![position]
        holder.box.setOnCheckedChangeListener(null)
        holder.box.text = item.nativeName.ifEmpty { item.language }
        holder.box.isChecked = item.isSelected
        holder.box.setOnCheckedChangeListener { _, checked -> item.isSelected = checked }
    }
}
