package app.stream

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.premium.CouponDialogFragment
import app.premium.CouponErrorCoroutine
import app.premium.CouponRedeemCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * A small view holder whose parts depend on [kind]: a card's root view (22), a dialog's button and
 * layout (23); for the coupon request (17) it takes the server's answer and hands it to the coupon
 * sheet on the main thread.
 */
class ButtonBinding private constructor(val kind: Int) : Callback {
    lateinit var root: View
    lateinit var button: AppCompatButton
    private var dialog: CouponDialogFragment? = null

    constructor(root: View, kind: Int) : this(kind) {
        this.root = root
    }

    constructor(kind: Int, button: AppCompatButton, layout: ConstraintLayout) : this(kind) {
        this.button = button
        this.root = layout
    }

    constructor(dialog: CouponDialogFragment, kind: Int) : this(kind) {
        this.dialog = dialog
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        val block = CouponRedeemCoroutine(response, dialog!!, null) as suspend CoroutineScope.() -> Unit
        CoroutineScope(Dispatchers.Main).launch(block = block)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        val block = CouponErrorCoroutine(dialog!!, null) as suspend CoroutineScope.() -> Unit
        CoroutineScope(Dispatchers.Main).launch(block = block)
    }
}
