package app.adapters

import app.prefs.SharedPrefUtil
import com.google.gson.Gson

/**
 * The language screen's side of the language list: the languages the user has checked become the
 * "languages" pref (a JSON array of their key ids), which every request and the user's profile send.
 */
interface LanguagePrefWriter : LanguageChosenListener {
    override fun onLanguagesChosen(keyIds: List<String>) {
        SharedPrefUtil.getInstance()!!.putString("languages", Gson().toJson(keyIds))
    }
}
