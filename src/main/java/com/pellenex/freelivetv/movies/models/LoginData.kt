package com.pellenex.freelivetv.movies.models

import com.google.gson.annotations.SerializedName as b_2

/**
 * All parameters default to empty strings, so a no-argument constructor exists.
 */
data class LoginData(@b_2("password") var password: String = "", @b_2("username") var username: String = "")
