/*
 * Receives the outcome of a Firebase sign-in task and updates LoginActivity, with variable 0
 * meaning Google and any other value meaning Facebook. On success both paths read the signed-in
 * user from firebaseAuth, log a successful result and pass the user to onUserSignedIn. On failure
 * both log the task's exception and an unsuccessful result.
 */
package app.login

import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.firebase.auth.FirebaseUser
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pellenex.freelivetv.movies.ui.login.LoginActivity

class LoginCompleteListener(val context: LoginActivity, val variable: Int) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        when (variable) {
            0 -> {
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d("166__", "signInWithCredential:success")
                    // Relies on currentUser being set once the task succeeds; if it were null the
                    // !! would throw NullPointerException.
                    val user: FirebaseUser = context.firebaseAuth.currentUser!!

                    LoginActivity.logLoginResult("successful", "google")
                    context.onUserSignedIn(user)
                } else {
                    Log.w("166__", "signInWithCredential:failure", task.exception)
                    LoginActivity.logLoginResult("unsuccessful", "google")
                }
            }

            else -> {
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d("166__", "signInWithCredential:success")
                    val user: FirebaseUser = context.firebaseAuth.currentUser!!
                    // Re-enables the button that LoginClickListener case 3 disabled before
                    // starting Facebook login.
                    context.binding.facebookButton.isEnabled = true;

                    LoginActivity.logLoginResult("successful", "facebook")
                    context.onUserSignedIn(user)

                } else {
                    // If sign in fails, display a message to the user.
                    Log.w("166__", "signInWithCredential:failure", task.exception)
                    // Only the Facebook failure path tells the user, then restores the button and
                    // hides the loading animation.
                    Toast.makeText(
                        context.baseContext, "Authentication failed.",
                        Toast.LENGTH_SHORT
                    ).show()
                    context.binding.facebookButton.isEnabled = true;
                    context.binding.loadingAnimation.visibility = View.GONE
                    LoginActivity.logLoginResult("unsuccessful", "facebook")
                }
            }
        }
    }
}
