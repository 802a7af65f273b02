/*
 * A web view that keeps drag gestures for itself: it intercepts every touch from its children, and
 * once a finger moves it asks the ancestors above it to stop intercepting, so an enclosing pager
 * or scroll container does not take the drag.
 */
package com.calvetec.newsfeedsdk.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import im.delight.android.webview.AdvancedWebView

class ExtendedWebView: AdvancedWebView
{
    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && !(v is ViewPager2)) {
                val tempParent = v.parent
                v = tempParent as? View
            }
            return v as? ViewPager2
        }

    // Only a move locks out the ancestors; the disallow request travels up the whole parent chain,
    // and Android's ViewGroup clears it again at the next ACTION_DOWN, so taps still reach parents
    // normally.
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_MOVE){
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(ev)
    }


}
