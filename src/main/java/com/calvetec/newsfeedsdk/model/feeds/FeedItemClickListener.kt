/*
 * Forwards list item clicks to Card.handleItemClick, passing the stored holder, callback reference
 * and anchor view along with the adapter, clicked view, position and id.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

class FeedItemClickListener(
    private val callback: Ref.ObjectRef<*>,
    private val anchorView: View,
    private val holder: FeedItem
) : AdapterView.OnItemClickListener {
    override fun onItemClick(
        adapter: AdapterView<*>?, view: View,
        i: Int, l: Long
    ) {
        Card.handleItemClick(holder, callback, anchorView, adapter, view, i, l)
    }

}
