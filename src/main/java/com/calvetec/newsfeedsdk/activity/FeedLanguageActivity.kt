/*
 * Lets the user pick the languages the feed is read in. onCreate builds the views, wires back and
 * save, then asks the API for the languages; showLanguages turns each one into a tick box and
 * keeps its tick on the item's own isSelected flag; save reads those flags back. The ticks shown
 * at start come from AppState.selectedLanguages, and save writes them there. The same Binding also
 * serves the interests screen, so its views must stay in this layout.
 */
package com.calvetec.newsfeedsdk.activity

import com.calvetec.newsfeedsdk.model.feeds.ClickActionListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.feed.callbacks.AppState
import app.model.LanguageItem
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener
import com.calvetec.newsfeedsdk.apicalls.LanguagesCallback
import com.calvetec.newsfeedsdk.apicalls.UserApi

/**
 * The languages the feed is read in: every language of the API, the user's ticked; save sends
 * them (/api/v4/update-user), keeps them in AppState and closes with RESULT_OK.
 */
class FeedLanguageActivity : AppCompatActivity() {

    companion object {
        /** The request code the feed starts this screen with. */
        const val languageRequestCode = 4003
    }

    /** The screen's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val backButton: View = root.findViewById(R.id.backButton)

        @JvmField
        val listLayout: LinearLayout = root.findViewById(R.id.listLayout)

        @JvmField
        val button: Button = root.findViewById(R.id.button)

        @JvmField
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    }

    var binding: Binding? = null
    val languages: ArrayList<LanguageItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feed_language, null, false)
        val binding = Binding(view)
        this.binding = binding
        setContentView(view)
        binding.backButton.setOnClickListener(ClickActionListener(this, 21))
        binding.button.setOnClickListener { save() }
        ApiCalls().getLanguagesEncrypted("/api/v4/get-languages", object : LanguagesCallback {
            override fun onSuccess(languageResponseModel: MutableList<out Any?>) {
                // filterIsInstance drops any entry of the untyped answer that is not a
                // LanguageItem, including nulls, so only real languages get a box.
                showLanguages(languageResponseModel.filterIsInstance<LanguageItem>())
            }
        })
    }

    /** One tick box a language; the ones the user reads are ticked. */
    fun showLanguages(list: List<LanguageItem>) {
        val binding = binding ?: return
        // Ids are lowercased on both sides, so "EN" kept in AppState still matches "en" from the
        // API.
        val chosen = AppState.selectedLanguages.map { it.id.lowercase() }
        languages.clear()
        binding.listLayout.removeAllViews()
        binding.progressBar.visibility = View.GONE
        for (language in list) {
            // The flag on the item, not the box, is what save reads; the listener below keeps the
            // two in step.
            language.isSelected = language.id.lowercase() in chosen
            languages.add(language)
            val box = CheckBox(binding.listLayout.context)
            // For example, "German" with native name "Deutsch" reads "German (Deutsch)"; an empty
            // native name, or one equal to the language, shows the language alone.
            box.text = if (language.nativeName.isNotEmpty() && language.nativeName != language.language)
                "${language.language} (${language.nativeName})" else language.language
            box.isChecked = language.isSelected
            box.setOnCheckedChangeListener { _, checked -> language.isSelected = checked }
            binding.listLayout.addView(box)
        }
    }

    /** At least one language: it is sent, kept, and the screen closes once the API took it. */
    fun save() {
        val binding = binding ?: return
        val selected = ArrayList(languages.filter { it.isSelected })
        if (selected.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_at_least_one), Toast.LENGTH_SHORT).show()
            return
        }
        binding.button.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // AppState takes the new selection before the request is sent, so it holds it whether or
        // not the update succeeds.
        AppState.selectedLanguages = selected
        // The interests list goes out empty; only the languages are sent here.
        UserApi().updateUserPersonalizationEncrypted("/api/v4/update-user", ArrayList(), selected, object : ApiResultListener {
            override fun onSuccess() {
                setResult(RESULT_OK)
                finish()
            }

            // The save button comes back so the user can try again.
            override fun onFailure() {
                binding.button.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        })
    }
}
