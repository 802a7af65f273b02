/*
 * Scrolls the list's recyclerView to the position in the shared IntRef. The position is read when
 * the task runs, so earlier writes to the IntRef take effect. Both cases do the same thing.
 */
package app.callbacks2

import com.calvetec.newsfeedsdk.customview.NewsFeedList
import kotlin.jvm.internal.Ref

class ScrollToPositionTask(
    val list: NewsFeedList,
    val position: Ref.IntRef,
    val caseIndex: Int
) : Runnable {

    override fun run() {
        when (caseIndex) {
            0 -> { list.recyclerView?.scrollToPosition(position.element) }
            else -> { list.recyclerView?.scrollToPosition(position.element) }
        }
    }
}
