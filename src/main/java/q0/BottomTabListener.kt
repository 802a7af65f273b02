package q0

/** Told which bottom-bar tab (by its tab id, not its page) was tapped. */
interface BottomTabListener {
    fun onBottomTabClicked(position: Int)
}
