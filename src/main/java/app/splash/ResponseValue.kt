package app.splash

import retrofit2.Response

// The request LiveData hold the Retrofit Response of their call as a plain value; these read it.

val Any.isSuccessful: Boolean
    get() = (this as Response<*>).isSuccessful

fun Any.body(): Any? = (this as Response<*>).body()

fun Any.code(): Int = (this as Response<*>).code()
