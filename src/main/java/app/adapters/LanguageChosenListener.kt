package app.adapters

/**
 * Told the key ids of the languages checked in a LanguageAdapter each time a language is checked
 * or unchecked.
 */
interface LanguageChosenListener {
    fun onLanguagesChosen(keyIds: List<String>)
}
