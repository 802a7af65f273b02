package app.seldador.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.hbb20.CountryCodeAdapter
import java.util.Locale

/**
 * R8 merge: SearchTextWatcher's kind 1 was the country code picker's own search watcher (it filters
 * com.hbb20.CountryCodeAdapter through its package-private fields and methods, which have no public
 * form); no app code builds it with kind 1. Moved here verbatim and left out of the build (README).
 */
class SearchTextWatcherLibraryParts(val owner: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            1 -> {
                // The text must be non-null here, or this throws.
                val editTag = s!!.toString()
                val view = owner as CountryCodeAdapter
                view.textView_noResult.visibility = View.GONE
                // A leading plus is dropped, so "+44" and "44" filter alike.
                val input: String = editTag.lowercase(Locale.getDefault()).let {
                    if (it.startsWith("+")) {
                        it.substring(1)
                    } else {
                        it
                    }
                }
                view.filteredCountries = view.getFilteredCountries(input)
                // The no-result label is hidden first and shown only for an empty result, so it
                // does not stay visible from an earlier query.
                if (view.filteredCountries.size == 0) {
                    view.textView_noResult.visibility = View.VISIBLE
                }
                view.notifyDataSetChanged()
                // Whitespace-only text counts as empty for the clear button, although the list is
                // still filtered by it.
                if (s.toString().trim() == "") {
                    view.imgClearQuery.visibility = View.GONE
                } else {
                    view.imgClearQuery.visibility = View.VISIBLE
                }

            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
