/*
 * Routes clicks on the login screen to one of five actions chosen by the integer given at
 * construction, so one listener class can serve several buttons. Cases 0 and 2 swap which view
 * group is visible, case 1 skips login, case 3 starts Facebook login and every other value starts
 * Google sign-in. Each case works on state owned by the held LoginActivity: its binding,
 * preferences, callback manager and sign-in client.
 */
package app.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.safedk.android.utils.Logger
import social.FacebookLoginCallback

/**
 * variable selects the action; any value other than 0 to 3 falls through to Google sign-in.
 */
class LoginClickListener(val context: LoginActivity, val variable: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variable) {
            0 -> {
                context.binding.primaryGroup.visibility = View.GONE
                context.binding.secondaryGroup.visibility = View.VISIBLE
            }

            1 -> {
                // Home is started and the preference written before finish(), so later launches
                // can read show_login_page_again as false and the login screen leaves the back
                // stack.
                safeStartActivity(context, Intent(context, HomeActivity::class.java));
                context.sharedPrefUtil.putBoolean("show_login_page_again", false)
                LoginActivity.logLoginResult("NA", "skip")
                context.finish()
            }

            2 -> {
                context.binding.primaryGroup.visibility = View.VISIBLE
                context.binding.secondaryGroup.visibility = View.GONE
            }

            3 -> {
                context.sharedPrefUtil.putString("login_method", "facebook")
                // The button stays disabled until LoginCompleteListener re-enables it on either
                // outcome, which blocks repeated login attempts while one is running.
                context.binding.facebookButton.isEnabled = false;
                context.binding.loadingAnimation.visibility = View.VISIBLE
                // The Facebook SDK's login screen; its result comes back through the activity's
                // callback manager to FacebookLoginCallback
                @Suppress("DEPRECATION")
                FacebookSdk.sdkInitialize(context.applicationContext)
                val loginManager = LoginManager.getInstance()
                loginManager.registerCallback(context.callbackManager, FacebookLoginCallback(context, 1))
                loginManager.logInWithReadPermissions(context, listOf("email", "public_profile"))
            }

            else -> {
                // The method is stored before the outcome is known; the sign-in result returns to
                // the activity under signInRequestCode.
                context.sharedPrefUtil.putString("login_method", "gmail")
                context.binding.loadingAnimation.visibility = View.VISIBLE
                val signInIntent: Intent = context.googleSignInClient.signInIntent
                safeStartActivityForResult(
                    context,
                    signInIntent,
                    context.signInRequestCode
                );
            }
        }
    }

    companion object {
        @JvmStatic
        fun safeStartActivityForResult(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent returns without starting anything and without an error, after the log
            // line has already been written.
            intent ?: return
            activity.startActivityForResult(intent, requestCode);
        }

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // Same null rule as above: nothing is started when the intent is null.
            intent ?: return
            context.startActivity(intent);
        }
    }
}
