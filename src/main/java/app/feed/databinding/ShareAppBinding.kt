/*
 * Binds the share-the-app card: a label made from a string resource and the app name, the fonts,
 * and a click listener on the button. A tap opens the system chooser for a plain-text share of
 * AppState.shareMessage. The tap is guarded by the listener's shareClicked flag, and the listener
 * is handed to a task posted to the main thread half a second later. Setters store the source or
 * position and mark bits, but executeBindings acts only on the full bit 16, so the label is
 * computed once per construction or invalidateAll.
 */
package app.feed.databinding

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.feed.FeedClickHandler
import app.feed.ResetFlagTask
import app.callbacks.ActionListener
import app.feed.callbacks.AppState
import callback.BindingClickHandler
import callback.BindingClickListener
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import com.safedk.android.utils.Logger

class ShareAppBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ButtonTextBinding(
    component,
    view,
    bindings[2] as AppCompatButton,
    bindings[1] as AppCompatTextView
), BindingClickHandler {

    /**
     * Dirty bits: 2 for position, 8 for source, 16 for everything.
     */
    var mDirtyFlags = -0x1L
    val clickHandler: BindingClickListener

    /**
     * Three slots and no id table: the root layout in 0, the label in 1, the button in 2.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null))

    init {
        this.button.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        this.label.setTag(null)
        setRootTag(view)
        this.clickHandler = BindingClickListener(this, 1, 0)
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * The position value is not used here, but once a listener is set it must be non-null or the
     * !! throws.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        val position = this.position
        val listener = this.listener
        if (listener != null) {
            position!!
            // The flag blocks repeated share sheets until the delayed reset runs
            if (!listener.shareClicked) {
                listener.shareClicked = true
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/plain")
                val shareText = AppState.shareMessage
                intent.putExtra("android.intent.extra.SUBJECT", "Share App")
                intent.putExtra("android.intent.extra.TEXT", shareText)
                // The SEND intent is wrapped in a chooser, so the user picks a target app on every
                // share.
                safeStartActivity(view.context, Intent.createChooser(intent, "Share via"))
                // A second tap within these 500 ms, before ResetFlagTask runs, finds the flag
                // still set and opens nothing.
                Handler(Looper.getMainLooper()).postDelayed(ResetFlagTask(listener, 0), 500L)
            }
        }
    }

    override fun executeBindings() {
        val subtitleValue: String?
        val flag: Long = synchronized(this) {
            val dirty = this.mDirtyFlags
            this.mDirtyFlags = 0L
            dirty
        }

        // The resource text is followed directly by the app name, with no separator added.
        if (flag and 16L != 0L) {
            val appName = AppState.appName
            subtitleValue = label.getResources().getString(2132017505) + appName
        } else
            subtitleValue = null

        if (flag and 16L != 0L) {
            // Runs only after construction or invalidateAll, which attaches the click listener to
            // the button.
            this.button.setOnClickListener(clickHandler)
            FeedItem.setFontFamily(button, 0, false)
            TextViewBindingAdapter.setText(label, subtitleValue)
            FeedItem.setFontFamily(label, 0, false)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * The source must be a FeedClickHandler or null; bit 8 changes no view.
     */
    override fun setSource(source: ActionListener?) {
        this.listener = source as FeedClickHandler?
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyChange()
        super.requestRebind()
    }

    override fun setPosition(position: Int?) {
        this.position = position
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyChange()
        super.requestRebind()
    }

    companion object {

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Ids other than source and position return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            com.calvetec.newsfeedsdk.BR.source -> setSource(variable as ActionListener?)
            com.calvetec.newsfeedsdk.BR.position -> setPosition(variable as Int?)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
