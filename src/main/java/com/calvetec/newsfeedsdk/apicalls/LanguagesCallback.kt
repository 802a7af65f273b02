package com.calvetec.newsfeedsdk.apicalls

/** Gets the languages the feed offers (app.model.LanguageItem). */
interface LanguagesCallback {
    fun onSuccess(languageResponseModel: MutableList<out Any?>)
}
