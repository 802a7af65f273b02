/*
 * A numeric keypad view that builds its text in value and reports each change made by appendText
 * to listener. Each key gets a NumPadKeyListener holding this pad and a code. appendText inserts
 * at the cursor of the EditText given by setEt, so setEt should come before typing.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks2.NumPadKeyListener
import com.calvetec.newsfeedsdk.R
import app.seldador.callbacks.NumPadListener

class CustomNumPad(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    internal var listener: NumPadListener? = null;

    internal var value: String = ""
    internal var editText: EditText? = null
    /**
     * Inserts text at the EditText's selection end, measured against value rather than the
     * EditText's own text. For example, value "12" with the cursor at 1 and text "5" gives "152".
     * A lone "0" is cleared first, so typing "7" gives "7", not "07". The result goes only to
     * value and the listener.
     */
    fun appendText(text: String) {
        try {
            if (value == "0") {
                value = ""
            }
            // A missing EditText fails here, and a cursor past value's end, or -1, makes substring
            // throw; both land in the catch below.
            val editText1 = editText!!
            val cursorPosition = editText1.selectionEnd
            val left = value.substring(0, cursorPosition)
            val right = value.substring(cursorPosition)
            val editText1Text = left + text + right
            value = editText1Text
            listener?.onValueChanged(editText1Text)
        } catch (e: Exception) {
            // Cursor position does not fit the current value: append at the end
            val newValue: String = value + text
            value = newValue
            listener?.onValueChanged(newValue)
        }
    }

    init {
        inflate(context, R.layout.custom_num_pad, this)

        // The codes passed are not the digits on the keys (key_1 gets 5, key_8 gets 1), so
        // renumbering them from the labels would change them.
        findViewById<TextView>(R.id.key_0).setOnClickListener(NumPadKeyListener(this, 0))
        findViewById<TextView>(R.id.key_1).setOnClickListener(NumPadKeyListener(this, 5))
        findViewById<TextView>(R.id.key_2).setOnClickListener(NumPadKeyListener(this, 6))
        findViewById<TextView>(R.id.key_3).setOnClickListener(NumPadKeyListener(this, 7))
        findViewById<TextView>(R.id.key_4).setOnClickListener(NumPadKeyListener(this, 8))
        findViewById<TextView>(R.id.key_5).setOnClickListener(NumPadKeyListener(this, 9))
        findViewById<TextView>(R.id.key_6).setOnClickListener(NumPadKeyListener(this, 10))
        findViewById<TextView>(R.id.key_7).setOnClickListener(NumPadKeyListener(this, 11))
        findViewById<TextView>(R.id.key_8).setOnClickListener(NumPadKeyListener(this, 1))
        findViewById<TextView>(R.id.key_9).setOnClickListener(NumPadKeyListener(this, 2))
        val dotKey = findViewById<TextView>(R.id.key_dot)
        val removeKey = findViewById<AppCompatImageView>(R.id.key_remove)
        dotKey.setOnClickListener(NumPadKeyListener(this, 3))
        removeKey.setOnClickListener(NumPadKeyListener(this, 4))
    }

    fun setEt(editText: EditText) {
        this.editText = editText
    }

    fun setListener(listener: NumPadListener) {
        this.listener = listener
    }

    /**
     * Replaces value without calling the listener; later appendText calls insert relative to this
     * string.
     */
    fun setValue(value: String) {
        this.value = value
    }
}
