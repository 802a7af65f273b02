package app.seldador.ui

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The coin-cards fragment's views (CoinDetailFragment): d the root, c the loader, f the list.
 * R8 had merged it into com.google.common.reflect.A_2 (its kind 3).
 */
class CoinListBinding(@JvmField val d: Any?, @JvmField val c: Any?, @JvmField val f: Any?, @JvmField val b: Int) : ViewBinding {
    /** The list and the loader, as CryptoDetailCallback names them. */
    val recyclerView: Any? get() = f
    val progressBar: Any? get() = c

    override fun getRoot(): View = d as View
}
