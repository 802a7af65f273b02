/*
 * Builds each tab row in code and keeps one selection across both tab lists. onCreateViewHolder
 * makes a vertical icon-over-title row sized from screen density, and onBindViewHolder and
 * getItemCount read only defaultItemList. Tapping a row goes through select, which clears every
 * tab of both lists, marks the tapped one, redraws, then reports its position. The row whose
 * position equals COLLAPSE_ID gets TabClickActionListener kind 4 instead.
 */
package app.adapters

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabClickActionListener
import com.pellenex.freelivetv.movies.models.BottomBarTabItem
import q0.BottomTabListener

/**
 * The bottom tab bar: the [defaultItemList] tabs, and while expanded the [expandedItemList] ("more")
 * tabs in front of them. A tap selects the tab and reports its tab id to the listener; the collapse
 * entry (id 5) folds the "more" tabs away again.
 */
class BottomTabAdapter(
    val defaultItemList: ArrayList<BottomBarTabItem>,
    val expandedItemList: ArrayList<BottomBarTabItem>,
    val context: Context,
    private val listener: BottomTabListener
) : RecyclerView.Adapter<BottomTabAdapter.TabViewHolder>() {

    var recyclerView: RecyclerView? = null
    /**
     * Readable from outside, but only toggleExpansion writes it.
     */
    var isExpanded = false
        private set

    class TabViewHolder(val layout: LinearLayout, val icon: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val density = parent.resources.displayMetrics.density
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        /**
         * Padding is 6dp converted to pixels; at density 2.0 that is 12px top and bottom.
         */
        layout.setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val icon = ImageView(parent.context)
        /**
         * The icon is a 24dp square; at density 3.0 it is 72px per side.
         */
        val size = (24 * density).toInt()
        layout.addView(icon, LinearLayout.LayoutParams(size, size))
        val title = TextView(parent.context)
        title.textSize = 11f
        title.gravity = Gravity.CENTER
        title.maxLines = 1
        layout.addView(title)
        return TabViewHolder(layout, icon, title)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = defaultItemList[position]
        holder.icon.setImageResource(if (item.isSelected) item.selectedIcon else item.unSelectedIcon)
        holder.title.text = item.title
        holder.title.setTextColor(if (item.isSelected) Color.rgb(0xFF, 0xC1, 0x07) else Color.WHITE)
        // The collapse row never calls select, so tapping it changes no selection.
        if (item.position == COLLAPSE_ID) {
            holder.layout.setOnClickListener(TabClickActionListener(this, 4))
        } else {
            holder.layout.setOnClickListener { select(item) }
        }
    }

    override fun getItemCount(): Int = defaultItemList.size

    private fun select(item: BottomBarTabItem) {
        // Both lists are cleared, so a tab from either list loses its highlight and only the
        // tapped tab stays selected.
        for (tab in defaultItemList) tab.isSelected = false
        for (tab in expandedItemList) tab.isSelected = false
        item.isSelected = true
        // The rows are redrawn before the listener is told, so the new highlight shows whatever
        // the listener then does.
        notifyDataSetChanged()
        listener.onBottomTabClicked(item.position)
    }

    /** Records whether the "more" tabs show and brings the first row into view. */
    fun toggleExpansion(recyclerView: RecyclerView, expand: Boolean) {
        isExpanded = expand
        // Only the flag changes here; the bound rows are not redrawn.
        recyclerView.scrollToPosition(0)
        recyclerView.visibility = View.VISIBLE
    }

    companion object {
        const val COLLAPSE_ID = 5
    }
}
