/*
 * Gson model of one selectable language entry.
 */
package com.pellenex.freelivetv.movies.models.userlanguage

import com.google.gson.annotations.SerializedName

/**
 * The index field has no annotation, so Gson reads the JSON key named index.
 */
data class MovieLanguages(
    @SerializedName("key_id")
    var keyId: String="",
    @SerializedName("language_name")
    var languageName: String?=null,
    var index: String?=null,
    @SerializedName("isChecked")
    var isChecked: Boolean=false
)
