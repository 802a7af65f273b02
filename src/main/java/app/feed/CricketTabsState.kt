package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.listeners.AlertsRefreshCallback
import com.calvetec.newsfeedsdk.BR
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * A strip of tabs (cricket tabs, a coin's detail tabs, the covid tracker's state/country): one
 * row per tab item (layout item_cricket_tab unless another is given), the selected one marked.
 * A tap selects the tab and tells the listener.
 */
class CricketTabsState @JvmOverloads constructor(
    @JvmField val tabs: List<FeedItem>,
    @JvmField val listener: AlertsRefreshCallback?,
    private val layoutId: Int = R.layout.item_cricket_tab,
) : RecyclerView.Adapter<CricketTabsState.TabHolder>() {

    class TabHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The selected tab, -1 for none. */
    @JvmField
    var selectedPosition: Int = 0

    val currentIndex: Int get() = selectedPosition

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder =
        TabHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabs[position]
        tab.selected = position == selectedPosition
        val binding = holder.binding
        for (id in intArrayOf(BR.tab, BR.item)) binding.setVariable(id, tab)
        binding.setVariable(BR.position, position)
        binding.setVariable(BR.selectedTab, selectedPosition)
        for (id in intArrayOf(BR.tabListener, BR.tabPresenter, BR.handler)) binding.setVariable(id, this)
        binding.executePendingBindings()
    }

    /** Marks the tab at position as selected. */
    fun selectTab(position: Int) {
        if (position < 0 || position >= tabs.size || position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        if (old in tabs.indices) notifyItemChanged(old)
        notifyItemChanged(position)
    }

    fun select(position: Int) = selectTab(position)

    /** A tab's row was tapped. */
    fun onTabClicked(view: View, position: Int?) {
        val index = position ?: return
        selectTab(index)
        listener?.onTabClicked(view, index)
    }
}
