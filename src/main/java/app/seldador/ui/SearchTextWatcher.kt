package app.seldador.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import java.util.Locale

/**
 * The kind picks the owner type and the behaviour (the interests and publisher screens' filters
 * are SearchTextWatcherScreenParts'). The owner is cast per kind, so a mismatched
 * pair throws ClassCastException.
 */
class SearchTextWatcher(val owner: Any, val kind: Int) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Kinds 0, 5 and 6 act while the text changes. The other kinds act after the change.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as CryptoDetailFragment
                // An empty or null query restores the watch list and sends no request.
                if (!s.isNullOrEmpty()) {
                    // Search
                    CryptoApi().searchCryptoCoinsEncrypted("/api/v4/crypto-search", s.toString(), fragment)
                } else {
                    // Revert to Watch List
                    fragment.coinAdapter?.apply {
                        items = fragment.watchList
                        notifyDataSetChanged()
                    }
                }
            }
            6 -> {
                val string = s.toString()
                val cryptoListActivity = owner as CryptoListActivity
                // Empty text hides the list and clears its items instead of querying.
                if (s.isNullOrEmpty()) {
                    (cryptoListActivity.binding!!.contentView as RecyclerView).visibility = View.GONE
                    val cryptoAdapter = cryptoListActivity.cryptoAdapter
                    cryptoAdapter.items = ArrayList()
                    cryptoAdapter.notifyDataSetChanged()

                } else {
                    (cryptoListActivity.binding!!.contentView as RecyclerView).visibility = View.VISIBLE
                    CryptoApi().searchCryptoCoinsEncrypted("/api/v4/crypto-search", string, cryptoListActivity)
                }

            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> return
            1 -> return
            6 -> return
            0 -> return
            5 -> return
        }
    }
}
