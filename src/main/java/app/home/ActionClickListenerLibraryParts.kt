package app.home

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import L2.D_2
import L2.I_2
import L2.r_2
import L2.w
import L2.z_2
import V3.d_2
import V3.k_2
import V3.v_2

/**
 * The types of ActionClickListener that R8 merged in from the libraries (the media player's
 * controls, a text field's icons, the ad SDKs' views), moved here verbatim. Nothing in the app
 * creates these; their library internals have no served public form, so this file stays out of
 * the build.
 */
class ActionClickListenerLibraryParts(private val key : Any,private val type : Int): View.OnClickListener {
    override fun onClick(v : View){
        when(type){
            8 ->{
                D_2.a(key as D_2)
            }
            9 ->{
                val holder = key as r_2
                val controller = holder.k
                // Nothing changes when there is no player or it does not report command 29 as
                // available.
                if (controller.j0 == null || !controller.j0.isCommandAvailable(29)) {
                    return
                }
                val trackSelectionParameters = controller.j0.trackSelectionParameters
                controller.j0.trackSelectionParameters = trackSelectionParameters
                    .a()
                    .b(1)
                    .f(1)
                    .a()
                val selected =
                    controller.resources.getString(2132017446)
                controller.h.j[1] = selected
                controller.m.dismiss()
            }
            10 ->{
                val holder = key as w
                val position = holder.adapterPosition
                val controller = holder.e
                val listener = controller.B
                // Rows 0 and 1 open different targets with the same listener, and any other row
                // only dismisses.
                if (position == 0) {
                    listener.javaClass
                    controller.e(controller.i, listener)
                } else if (position == 1) {
                    listener.javaClass
                    controller.e(controller.k, listener)
                } else {
                    controller.m.dismiss()
                }
            }
            11 -> {
                val holder = key as z_2
                val controller = holder.k
                // Same guard as type 9 before the parameters are rebuilt.
                if (controller.j0 == null || !controller.j0.isCommandAvailable(29)) {
                    return
                }
                val trackSelectionParameters = controller.j0.trackSelectionParameters
                controller.j0.trackSelectionParameters = trackSelectionParameters
                    .a()
                    .b(3)
                    .d()
                    .a()
                controller.m.dismiss()
            }
            12 ->{
                val latestNewsPlayer = key as I_2
                // g() runs before either start, whichever view was clicked. A view with another id
                // only gets g().
                latestNewsPlayer.g()
                if (v.id == 2131362439)
                    latestNewsPlayer.q.start()
                else if (v.id == 2131362438)
                    latestNewsPlayer.r.start()
            }
            20 ->{
                val clearTextToVoice = key as d_2
                val editText = clearTextToVoice.i
                // With no edit text, nothing is cleared and q() is not called.
                if (editText != null) {
                    editText.text?.clear()
                    clearTextToVoice.q()
                }
            }
            21 ->{
                (key as k_2).u()
            }
            22 ->{
                val dealRemainingUses = key as v_2
                dealRemainingUses.f?.let {
                    // The cursor is read before the transformation method is swapped and put back
                    // after, since the swap can move it. A negative value means no selection and
                    // is not restored.
                    val selectionStart = it.selectionEnd
                    val mTransformationMethod = it.transformationMethod
                    if (mTransformationMethod is PasswordTransformationMethod) {
                        dealRemainingUses.f!!.transformationMethod = null
                    } else {
                        dealRemainingUses.f!!.transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    if (selectionStart >= 0) {
                        dealRemainingUses.f!!.setSelection(selectionStart)
                    }
                    dealRemainingUses.q()
                }
            }
            25 ->{
                O6_2.a(key as O6_2, v)
            }
            26 ->{
                k2_2.a(key as k2_2, v)
            }
            27 ->{
                o8_2.a(key as o8_2, v)
            }
            else ->{
                // Any type not listed above, including negatives, lands here and needs key to be a
                // MaxNativeAd.
                MaxNativeAdView.b(key as MaxNativeAd,v)
            }
        }
    }
}
