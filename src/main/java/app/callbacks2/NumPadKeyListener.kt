/*
 * Handles a tap on one key of a CustomNumPad, chosen by keyIndex. Keys 0, 1 and 2 type 0, 8 and 9.
 * Keys 5 to 10 type 1 to 6, and any other index types 7. Key 3 adds a decimal point, and key 4
 * deletes text and then reports the new value to the pad's listener.
 */
package app.callbacks2

import android.view.View
import com.calvetec.newsfeedsdk.customview.CustomNumPad

class NumPadKeyListener(
    val numPad: CustomNumPad,
    val keyIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (keyIndex) {
            0 -> numPad.appendText("0")
            1 -> numPad.appendText("8")
            2 -> numPad.appendText("9")
            // A point is only added when the value already has text, so it cannot start the value.
            3 -> if (numPad.value.isNotEmpty()) numPad.appendText(".")
            4 -> {
                if (numPad.value.isNotEmpty()) {
                    if (numPad.value.length.minus(1) >= 0 && numPad.editText != null) {
                        var start = numPad.editText!!.selectionStart
                        val end = numPad.editText!!.selectionEnd
                        try {
                            // With no selection, the character before the caret is removed. For
                            // "123" with the caret at 3, removeRange(2, 3) gives "12". With the
                            // caret at 0 the range starts at -1 and throws, so the value stays as
                            // it was.
                            if (start == end) {
                                numPad.value = numPad.value.removeRange(start - 1, end)
                            } else {
                                numPad.value = numPad.value.removeRange(start, end)
                            }
                        } catch (e: Exception) {
                            //Do nothing
                        }
                    } else {
                        // Without an editText there is no caret, so only the last character is
                        // removed.
                        numPad.value = numPad.value.dropLast(1)
                    }
                    // A value that becomes empty is reset to "0", and "0" is reported.
                    if (numPad.value.isEmpty()) {
                        numPad.value = "0"
                        numPad.listener?.onValueChanged("0")
                    } else {
                        // A trailing point is dropped, so deleting the 5 from "1.5" leaves "1"
                        // rather than "1.".
                        if (numPad.value.last() == '.') {
                            numPad.value = numPad.value.dropLast(1)
                        }
                        numPad.listener?.onValueChanged(numPad.value)
                    }
                }
            }
            5 -> numPad.appendText("1")
            6 -> numPad.appendText("2")
            7 -> numPad.appendText("3")
            8 -> numPad.appendText("4")
            9 -> numPad.appendText("5")
            10 -> numPad.appendText("6")
            else -> numPad.appendText("7")
        }
    }
}
