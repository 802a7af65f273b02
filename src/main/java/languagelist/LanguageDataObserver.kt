/*
 * Turns the language screen's LiveData values into UI work chosen by kind. A languages response is
 * rebuilt into rows with a letter header before each new initial, and each header's row position
 * is kept in the activity's languageIndexes. The letters are then published for the index list. A
 * country response only stores its availability flag.
 */
package languagelist

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LanguageAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellenex.freelivetv.movies.models.ott.CountryAvailability
import com.pellenex.freelivetv.movies.models.userlanguage.MovieLanguages
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity
import retrofit2.Response

/**
 * The language screen's data: kind 1 the languages answer (sorted, with a header row per initial,
 * the stored choice checked), kind 2 the index letters (a tap scrolls to that letter), kind 0 the
 * country answer (whether the streaming guide is offered there).
 */
class LanguageDataObserver(private val activity: LanguageActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> showLanguages(value as Response<*>)
            2 -> showIndexes(@Suppress("UNCHECKED_CAST") (value as List<String>))
            else -> {
                val response = value as Response<*>
                // A null body returns without writing the flag, so any earlier stored value stays.
                val availability = response.body() as CountryAvailability? ?: return
                activity.sharedPrefUtil.putBoolean("OTT_AVAILABLE", availability.available)
            }
        }
    }

    private fun showLanguages(response: Response<*>) {
        val viewModel = activity.languageViewModel
        // Loading is switched off before the success check, so the spinner also clears on
        // failures.
        viewModel.loadingLiveData.value = false
        if (!response.isSuccessful) {
            viewModel.postGenericError()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val served = (response.body() as List<MovieLanguages>?).orEmpty().sortedBy { it.languageName.orEmpty().lowercase() }
        // The stored choice is a JSON array of keyIds; with nothing stored it parses "[]" into an
        // empty list, leaving every row unchecked.
        val chosen: List<String> = Gson().fromJson(activity.sharedPrefUtil.getString("languages") ?: "[]",
            object : TypeToken<List<String>>() {}.type) ?: emptyList()
        val rows = ArrayList<MovieLanguages>()
        val letters = ArrayList<String>()
        // Cleared first so letters from an earlier response do not point at stale rows.
        activity.languageIndexes.clear()
        for (language in served) {
            val letter = language.languageName.orEmpty().take(1).uppercase()
            // A header row is added only at the first name with a new uppercased initial: Arabic,
            // assamese, Bengali give rows A(0), Arabic, assamese, B(3), Bengali and indexes A→0,
            // B→3. A name with no first letter gets no header and sits under the previous one.
            if (letter.isNotEmpty() && letter !in letters) {
                letters.add(letter)
                activity.languageIndexes[letter] = rows.size
                rows.add(MovieLanguages(index = letter))
            }
            language.isChecked = language.keyId in chosen
            rows.add(language)
        }
        activity.languages = ArrayList(rows)
        activity.languageRecyclerView.layoutManager = activity.layoutManager
        activity.languageRecyclerView.adapter = LanguageAdapter(activity, rows, activity)
        // Letters are published after the adapter is set, in the order their headers appear in the
        // rows.
        viewModel.indexesLiveData.value = letters
    }

    private fun showIndexes(letters: List<String>) {
        activity.adRecyclerView.adapter = IndexAdapter(activity, letters)
    }

    /** The A–Z index beside the list. */
    private class IndexAdapter(val activity: LanguageActivity, val letters: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.gravity = Gravity.CENTER
            text.setTextColor(Color.WHITE)
            text.setPadding(0, 8, 0, 8)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            text.text = letters[position]
            // The tapped TextView is handed over, its text being the letter.
            text.setOnClickListener { activity.selectedIndex(it) }
        }

        override fun getItemCount() = letters.size
    }
}
