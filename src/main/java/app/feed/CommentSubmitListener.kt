package app.feed

import android.view.View
import android.widget.EditText
import app.newsfeed.callbacks.CommentListener

/**
 * The comments sheet's send button (ItemClickListener's kind 11, moved here so the sheet needs none
 * of that listener's app screens): a non-blank comment goes to the owner's onCommentSubmitted and
 * the field is cleared.
 */
class CommentSubmitListener(val kind: Int, val item: Any?, val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            11 -> {
                val input = item as EditText
                val text = input.text.toString().trim()
                if (text.isNotEmpty()) {
                    (owner as CommentListener).onCommentSubmitted(text)
                    input.setText("")
                }
            }
        }
    }
}
