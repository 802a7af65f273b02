package com.pellenex.freelivetv.movies.models

import D5.b_2

/**
 * All parameters default to empty strings, so a no-argument constructor exists.
 */
data class LoginData(@b_2("password") var password: String = "", @b_2("username") var username: String = "")
