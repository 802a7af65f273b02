/*
 * Gson maps username and password to keys of the same names, and both default to empty strings.
 */
package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName

data class LoginData(@SerializedName("password") var password: String = "", @SerializedName("username") var username: String = "")
