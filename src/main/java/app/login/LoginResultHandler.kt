/*
 * Handles a network result for LoginActivity in one of two ways, chosen by the integer given at
 * construction. Case 0 reads the create-user Response held by loginViewModel, copying its body
 * into userData on success or setting errorMessage from the HTTP code. Any other value stores the
 * given UserLoginStatus on the activity, then marks user data available when all four of its flags
 * are true.
 */
package app.login

import android.util.Log
import com.pellenex.freelivetv.movies.models.loginstatus.UserLoginStatus
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import kotlin.jvm.internal.Lambda
import kotlin.Unit
import retrofit2.Response

/**
 * `variable` 0 handles the create-user response, and any other value expects a UserLoginStatus.
 * Both paths return Unit.INSTANCE.
 */
class LoginResultHandler(val context: LoginActivity, val variable: Int) : Lambda<Unit>(1),
    (Any?) -> Unit {
    override fun invoke(response: Any?): Unit {

        when (variable) {
            0 -> {
                // The cast only checks the argument's type and throws ClassCastException on a
                // mismatch; the branch then reads the response from createUserResponse() instead.
                response as Response<*>;
                val observable = context.loginViewModel
                val errorData = observable.errorMessage
                try {
                    // A null value or null body makes !! throw NullPointerException, which the
                    // catch below turns into the default error value.
                    if ((observable.createUserResponse().value!! as Response<*>).isSuccessful()) {
                        observable.userData.value =
                            (observable.createUserResponse().value!! as Response<*>).body()!!
                        (observable.createUserResponse().value!! as Response<*>).code();
                    } else {
                        // Only 401 and 500 get distinct messages; 400 and every other code get the
                        // same value as the catch block.
                        when ((observable.createUserResponse().value!! as Response<*>).code()) {
                            401 -> errorData.value = "Unauthorized request"
                            500 -> errorData.value = "Internal Error"
                            400 -> errorData.value = ""
                            else -> errorData.value = ""
                        }
                        Log.d("TAG", "Create user error");
                        (observable.createUserResponse().value!! as Response<*>).code();
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error");
                    e.printStackTrace();
                    // Covers null values, a failed cast and anything else thrown while reading the
                    // response.
                    errorData.value = ""
                }
            }

            else -> {
                (response as UserLoginStatus).let {

                    context.userLoginStatus = it
                    // All four flags must be true. For example, with languages false nothing is
                    // set or written, so the earlier stored preference stays unchanged.
                    if (context.userLoginStatus.genresSelected && context.userLoginStatus.languages && context.userLoginStatus.ottSelected && context.userLoginStatus.responses) {
                        context.isUserDataAvailable = true
                        context.sharedPrefUtil.putBoolean("is_user_data_available", context.isUserDataAvailable)
                    }


                    Log.d(
                        "485__",
                        "genresSelected: ${context.userLoginStatus.genresSelected} languages: ${context.userLoginStatus.languages} ottSelected: ${context.userLoginStatus.ottSelected} responses: ${context.userLoginStatus.responses} "


                    )

                }
            }
        }
        return Unit
    }
}
