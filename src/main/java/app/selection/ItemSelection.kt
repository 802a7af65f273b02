package app.selection

/**
 * A recent search: a row of the Room table Search (its id and text), shown by TextItemAdapter.
 */
data class ItemSelection(val searchId: Int, val searchItem: String?) {
    val title: String
        get() = searchItem ?: ""

    val position: Int
        get() = searchId
}
