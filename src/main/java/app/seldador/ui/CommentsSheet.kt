/*
 * Bottom sheet that lists comments and takes new ones. The comments list passed in backs a
 * CommentAdapter, and the send button hands the input field and listener to CommentSubmitListener.
 * Tapping the pbComment image dismisses the sheet, and every dismissal notifies the listener.
 * addComment appends to that same list and reports the new last row, so callers should add
 * comments through it rather than through the list alone.
 */
package app.seldador.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.CommentAdapter
import app.feed.CommentSubmitListener
import app.model.Comment
import app.newsfeed.callbacks.CommentListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import v3.BaseBottomSheetFragment

class CommentsSheet(
    val comments: ArrayList<Comment>,
    val listener: CommentListener
) : BaseBottomSheetFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.bottom_sheet_comments, container, false)
        Card.setFontFamily(rootView.findViewById(R.id.textView) as TextView)

        Card.setFontFamily(rootView.findViewById(R.id.etAddComment) as TextView, true)
        val rvComments = rootView.findViewById(R.id.rvComments) as RecyclerView
        rvComments.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CommentAdapter(comments, "default")
        rvComments.adapter = adapter

        val btnComment = rootView.findViewById(R.id.btnComment) as ImageView
        btnComment.visibility = View.VISIBLE

        val pbComment = rootView.findViewById(R.id.pbComment) as ImageView
        pbComment.setOnClickListener { dismiss() }

        val etAddComment = rootView.findViewById(R.id.etAddComment) as EditText

        // 11 selects this action in CommentSubmitListener, which receives the input field and this
        // sheet's listener.
        btnComment.setOnClickListener(CommentSubmitListener(11, etAddComment, listener))

        return rootView

    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        listener.onCommentSheetDismiss()
    }

    /**
     * Stays null until onCreateView runs, so an earlier addComment grows the list but notifies
     * nothing.
     */
    var adapter: CommentAdapter? = null

    fun addComment(comment: Comment) {
        comments.add(comment)
        // comments.size - 1 is the new item's index; with 3 comments after the add, row 2 is
        // reported as inserted.
        adapter?.notifyItemInserted(comments.size - 1)
    }
}
