package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.FeedCache
import app.feed.databinding.FontTextBindingBase
import app.model.IconItem

/**
 * The notification icon picker's grid (IconPickerFragment): the section headers ("HEADER" rows)
 * and the icons of the solid and the colour theme, each ticked or not. A tap on an icon
 * (ItemActionListenerScreenParts 3) ticks or unticks it, and updateSelection keeps the ticked
 * icons of the current theme (type) as the icon setting. screen and disabled are as the picker
 * gives them (always "ICON" and empty).
 */
class BackgroundAdapter(
    private val shown: ArrayList<IconItem>,
    private val items: ArrayList<IconItem>,
    private val type: String,
    screen: String,
    disabled: HashMap<String, Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount(): Int = shown.size

    override fun getItemViewType(position: Int): Int = if (shown[position].type == "HEADER") 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val title = TextView(parent.context)
            title.setPadding(16, 24, 16, 8)
            title.setTextColor(0xFF212121.toInt())
            return HeaderHolder(title)
        }
        val binding: FontTextBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_search_sticky_header, parent, false)
        return FontTextHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = shown[position]
        if (holder is HeaderHolder) {
            holder.title.text = item.name
            return
        }
        val row = holder as FontTextHolder
        val binding = row.binding
        binding.titleText.text = item.name
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
        binding.iconImage.setImageResource(if (item.isSelected) R.drawable.menu_selected else R.drawable.menu_unselected)
        binding.divider.visibility = if (item.isSelected) View.GONE else View.VISIBLE
        row.itemView.setOnClickListener(ItemActionListenerScreenParts(row, item, this, item.name, 3))
    }

    /** The icon is ticked or unticked in the current theme; the ticked ones are the icon setting. */
    fun updateSelection(iconName: String, isSelected: Boolean) {
        for (item in items) if (item.name == iconName && item.type == type) item.isSelected = isSelected
        FeedCache.iconSetting = FeedCache.IconSetting(type, items.filter { it.type == type && it.isSelected }.map { it.name })
    }
}
