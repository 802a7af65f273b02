package app.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import app.collections.ArrayUtils
import app.collections.CollectionUtils
import crashshield.CrashShield
import com.facebook.FacebookActivity
import com.facebook.internal.i_2
import com.facebook.internal.j_2
import com.facebook.login.p_2
import com.facebook.login.v_2
import com.facebook.login.x_2
import com.facebook.login.y_2
import com.facebook.login.z_2
import com.facebook.q_2
import com.facebook.w
import com.google.android.gms.auth.api.signin.internal.zbm
import com.google.common.reflect.A_2
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.safedk.android.utils.Logger
import utils.ToastUtils
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import review.ReviewManager
import social.FacebookLoginCallback

/**
 * One listener serves several login buttons, and `variable` picks the action. 0 shows the
 * secondary group, 1 skips login, 2 restores the primary group, 3 starts Facebook login, and any
 * other value starts Google sign-in.
 */
class LoginClickListener(val context: LoginActivity, val variable: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (variable) {
            0 -> {
                context.binding.primaryGroup.visibility = View.GONE
                context.binding.secondaryGroup.visibility = View.VISIBLE
            }

            1 -> {
                // Skipping opens the home screen and then finishes this activity, so Back from
                // home does not return to the login page.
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
                // The button stays disabled while the request runs. LoginCompleteListener
                // re-enables it when the sign-in task completes, on success or failure.
                context.binding.facebookButton.isEnabled = false;
                context.binding.loadingAnimation.visibility = View.VISIBLE
                w.j(context.applicationContext)
                val loginManager = z_2.f.a()
                val permissions = ArrayUtils.toArrayList(arrayOf("email", "public_profile"))
                // Only read permissions may be requested here
                for (permission in permissions as ArrayList<String>) {
                    // This check runs before the request is built. A flagged permission throws q_2
                    // out of onClick, and nothing is logged or started.
                    if (x_2.b(permission)) {
                        throw q_2("Cannot pass a publish or manage permission ($permission) to a request for read authorization")
                    }
                }
                val loginConfig = A_2(permissions)
                Log.w(
                    z_2.h,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult()."
                )
                // If generateChallenge throws q_2, codeChallenge keeps its original value and the
                // method drops to PLAIN. The method sent therefore always matches how
                // codeChallenge was produced.
                var codeChallenge = loginConfig.f as String
                var codeChallengeMethod = com.facebook.login.a_2.S256
                try {
                    codeChallenge = ReviewManager.generateChallenge(codeChallenge, codeChallengeMethod)
                } catch (e: q_2) {
                    codeChallengeMethod = com.facebook.login.a_2.PLAIN
                }
                val permissionSet = CollectionUtils.toSet(loginConfig.d as Set<*>)
                val applicationId = w.b()
                // A new random authId on every click keeps each request distinct.
                val authId = UUID.randomUUID().toString()
                val loginBehavior = loginManager.a
                val defaultAudience = loginManager.b
                val request = p_2(
                    loginBehavior,
                    permissionSet,
                    defaultAudience,
                    loginManager.d,
                    applicationId,
                    authId,
                    loginManager.e_2,
                    loginConfig.c as String,
                    loginConfig.f as String,
                    codeChallenge,
                    codeChallengeMethod
                )
                // request.o is set false just below, so the start event is always logged as
                // "fb_mobile_login_start".
                request.h = ToastUtils.isReauthorize()
                request.l = null
                request.m = false
                request.o = false
                request.p = false

                // Log the login start event
                val loginLogger = y_2.a.c(context)
                // Logging is best effort. A null logger or one CrashShield reports as crashing
                // skips it, a JSONException drops only the extras, and any other Throwable goes to
                // CrashShield, so login still proceeds.
                if (loginLogger != null) {
                    val eventName = if (request.o) "foa_mobile_login_start" else "fb_mobile_login_start"
                    if (!CrashShield.isObjectCrashing(loginLogger)) {
                        try {
                            val parameters = y_2.b(request.g)
                            try {
                                val extras = JSONObject()
                                extras.put("login_behavior", loginBehavior.toString())
                                extras.put("request_code", i_2.Login.toRequestCode())
                                extras.put("permissions", TextUtils.join(",", request.c))
                                extras.put("default_audience", defaultAudience.toString())
                                extras.put("isReauthorize", request.h)
                                val facebookVersion = loginLogger.c
                                if (facebookVersion != null) {
                                    extras.put("facebookVersion", facebookVersion)
                                }
                                val targetApp = request.n
                                if (targetApp != null) {
                                    extras.put("target_app", targetApp.toString())
                                }
                                parameters.putString("6_extras", extras.toString())
                            } catch (e: JSONException) {
                            }
                            loginLogger.b.a(parameters, eventName)
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(loginLogger, e)
                        }
                    }
                }

                // Register the static result callback once per request code
                val requestCodeOffset = i_2.Login
                val requestCode = requestCodeOffset.toRequestCode()
                val resultCallback = com.facebook.login.w(loginManager)
                // Check and put run under the j_2.b lock, so two clicks cannot both insert. A
                // callback registered by an earlier click stays in place.
                synchronized(j_2.b) {
                    val callbacks = j_2.c
                    if (!callbacks.containsKey(requestCode)) {
                        callbacks.put(requestCode, resultCallback)
                    }
                }

                val intent = Intent()
                intent.setClass(w.a(), FacebookActivity::class.java)
                intent.action = request.b.toString()
                val requestBundle = Bundle()
                requestBundle.putParcelable("request", request)
                intent.putExtra("com.facebook.LoginFragment:Request", requestBundle)
                // resolveActivity confirms FacebookActivity can be found before starting it. A
                // start that still throws ActivityNotFoundException takes the same failure path as
                // one that does not resolve.
                if (w.a().packageManager.resolveActivity(intent, 0) != null) {
                    val started = try {
                        safeStartActivityForResult(context, intent, requestCodeOffset.toRequestCode())
                        true
                    } catch (e: ActivityNotFoundException) {
                        false
                    }
                    // The per-activity callback for this request code is registered only after a
                    // successful start. The return skips the failure handling below.
                    if (started) {
                        val manager = z_2.f.a()
                        val callbackManager = context.callbackManager
                        val facebookCallback = FacebookLoginCallback(context, 1)
                        callbackManager.a.put(requestCodeOffset.toRequestCode(), v_2(manager, facebookCallback))
                        return
                    }
                }
                // The failure is reported through z_2.a as ERROR before the exception is thrown
                // out of onClick.
                val exception = q_2("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.")
                z_2.a(context, com.facebook.login.q_2.ERROR, null, exception, false, request)
                throw exception
            }

            else -> {
                // The method is stored before the intent is built, so it is recorded even when
                // building the intent throws.
                context.sharedPrefUtil.putString("login_method", "gmail")
                context.binding.loadingAnimation.visibility = View.VISIBLE
                val signInClient = context.mGoogleSignInClient
                val applicationContext = signInClient.applicationContext
                val signInMode = signInClient.d()
                // 0 marks a missing sign-in mode
                if (signInMode == 0) {
                    throw NullPointerException()
                }
                val signInIntent: Intent
                // The mode is shifted to zero-based before matching. Mode 3 gives the fallback
                // intent with the APPAUTH action, mode 4 the plain intent, and 1, 2 or anything
                // above 4 the NO_IMPL action.
                when (signInMode - 1) {
                    2 -> {
                        val apiOptions = signInClient.apiOptions
                        zbm.a.a("getFallbackSignInIntent()")
                        signInIntent = zbm.a(applicationContext, apiOptions)
                        signInIntent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                    }

                    3 -> {
                        signInIntent = zbm.a(applicationContext, signInClient.apiOptions)
                    }

                    else -> {
                        val apiOptions = signInClient.apiOptions
                        zbm.a.a("getNoImplementationSignInIntent()")
                        signInIntent = zbm.a(applicationContext, apiOptions)
                        signInIntent.action = "com.google.android.gms.auth.NO_IMPL"
                    }
                }
                // The result comes back through the activity's onActivityResult under
                // signInRequestCode.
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
            intent ?: return
            activity.startActivityForResult(intent, requestCode);
        }

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            context.startActivity(intent);
        }
    }
}
