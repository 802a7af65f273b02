package listeners

import app.selection.ItemSelection

/**
 * A search screen as its lists of recent searches see it: picking one selects its text as the
 * query, which the screen runs as a submitted query unless it handles the selection itself.
 */
interface SelectionPresenter {
    fun onItemSelected(item: ItemSelection) = onQuerySelected(item.title)

    fun onQuerySelected(query: String) = onQuerySubmitted(query)

    fun onQuerySubmitted(query: String) {}

    fun onClear() {}

    fun select(position: Int) {}
}
