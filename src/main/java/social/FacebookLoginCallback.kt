package social

import android.view.View
import app.login.LoginCompleteListener
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FacebookAuthProvider
import com.pellenex.freelivetv.movies.ui.login.LoginActivity

/**
 * The end of a Facebook login on the login screen: a token signs the user in to Firebase (whose
 * completion [LoginCompleteListener] kind 1 handles); a cancel or an error gives the button back.
 */
class FacebookLoginCallback(private val activity: LoginActivity, private val kind: Int) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
        @Suppress("UNCHECKED_CAST")
        (activity.firebaseAuth.signInWithCredential(credential) as Task<Any>)
            .addOnCompleteListener(activity, LoginCompleteListener(activity, kind))
    }

    override fun onCancel() {
        restore()
        LoginActivity.logLoginResult("cancelled", "facebook")
    }

    override fun onError(error: FacebookException) {
        restore()
        LoginActivity.logLoginResult("unsuccessful", "facebook")
    }

    private fun restore() {
        activity.binding.facebookButton.isEnabled = true
        activity.binding.loadingAnimation.visibility = View.GONE
    }
}
