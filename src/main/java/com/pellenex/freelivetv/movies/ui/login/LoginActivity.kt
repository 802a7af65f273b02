/*
 * Runs the sign-in screen. It inflates the layout, checks that each required view exists, and
 * wraps them in a binding. It sets up Google Sign-In with Firebase Auth and a Facebook callback
 * manager, and starts a banner slideshow driven by a background timer. Button taps go to
 * LoginClickListener instances told apart by an index, and login status and errors reach
 * LoginResultHandler through LiveData observers. A Google result returns through onActivityResult
 * and is exchanged for a Firebase credential. When Firebase already has a user, onStart hands it
 * to onUserSignedIn, which opens home or recommendations and finishes this activity.
 */
package com.pellenex.freelivetv.movies.ui.login

import app.core.AppContext

import app.auth.ApiClientFactory

import bindings.FavouritesBinding

import app.login.BannerPagerAdapter
import app.login.ErrorCallback
import app.login.LoginClickListener
import app.login.LoginCompleteListener
import app.login.LoginResultHandler
import app.login.SlideTimerTask
import app.login.UiActionRunnable

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ApiExceptionMapper
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.loginstatus.UserLoginStatus
import com.pellenex.freelivetv.movies.ui.HomeActivity
import com.pellenex.freelivetv.movies.ui.recommendation.RecommendationActivity

import java.util.Timer

import me.relex.circleindicator.CircleIndicator

import app.analytics.AnalyticsLogger

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import app.prefs.SharedPrefUtil


import app.remote2.WatchedMoviesLiveData

import app.home.ObserverAdapter

class LoginActivity : AppCompatActivity() {


    var currentPage = 0
    /**
     * Kept so onDestroy can cancel the timer thread started in onCreate; it stays null until then.
     */
    var slideTimer: Timer? = null
    val initialDelay = 500L // Delay before slideTimer starts (in milliseconds)
    lateinit var sharedPrefUtil: SharedPrefUtil
    val slidePeriod = 3000L // Period between slides (in milliseconds)
    lateinit var arrayImage: ArrayList<Int>

    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Matched in onActivityResult to tell Google sign-in results apart from every other result,
     * which goes to callbackManager instead.
     */
    val signInRequestCode = 101
    lateinit var firebaseAuth: FirebaseAuth

    lateinit var callbackManager: CallbackManager

    /**
     * Read from preferences in onCreate; when true, onUserSignedIn skips the recommendation step
     * and goes straight home.
     */
    var isUserDataAvailable = false
    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes of
     * this activity.
     */
    lateinit var loginViewModel: ErrorCallback
    lateinit var userLoginStatus: UserLoginStatus

    /**
     * Assigned in onCreate before setContentView, so code reading it needs onCreate to have run.
     */
    lateinit var binding: FavouritesBinding

    companion object {
        /**
         * Passed to UiActionRunnable as its second argument for the slideshow tick.
         */
        const val NO_FLAG = 0

        @JvmStatic
        fun logLoginResult(loginResult: String, socialChannel: String) {
            try {
                val bundle = Bundle()
                bundle.putString("login_result", loginResult)
                bundle.putString("social_Channel", socialChannel)
                AnalyticsLogger.logEvent("LogInPage", false, bundle)
            } catch (e: Exception) {
                // Analytics failures are ignored
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the lookups below fail fast, naming the missing view's
        // resource.
        val view = layoutInflater.inflate(2131558453, null, false)

        // Thrown when the inflated layout lacks one of its required views
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        // Some views are only checked for presence and not kept, because the binding constructor
        // takes eleven views.
        if (ViewBindings.findChildViewById<TextView>(view, 2131362252) == null) missingView(2131362252)
        val imageButton = ViewBindings.findChildViewById<ImageView>(view, 2131362478) ?: missingView(2131362478)
        val buttonLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362582) ?: missingView(2131362582)
        val circleIndicator = ViewBindings.findChildViewById<CircleIndicator>(view, 2131362693) ?: missingView(2131362693)
        val firstGroup = ViewBindings.findChildViewById<Group>(view, 2131362883) ?: missingView(2131362883)
        val tertiaryButton = ViewBindings.findChildViewById<TextView>(view, 2131362886) ?: missingView(2131362886)
        val loadingAnimation =
            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362888) ?: missingView(2131362888)
        val primaryButton = ViewBindings.findChildViewById<TextView>(view, 2131362925) ?: missingView(2131362925)
        val secondGroup = ViewBindings.findChildViewById<Group>(view, 2131363526) ?: missingView(2131363526)
        if (ViewBindings.findChildViewById<ImageView>(view, 2131363527) == null) missingView(2131363527)
        if (ViewBindings.findChildViewById<ImageView>(view, 2131363528) == null) missingView(2131363528)
        val secondaryButton = ViewBindings.findChildViewById<TextView>(view, 2131363530) ?: missingView(2131363530)
        if (ViewBindings.findChildViewById<TextView>(view, 2131363531) == null) missingView(2131363531)
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, 2131363535) ?: missingView(2131363535)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val rootLayout = view as ConstraintLayout
        binding = FavouritesBinding(
            rootLayout, imageButton, buttonLayout, circleIndicator, firstGroup, tertiaryButton,
            loadingAnimation, primaryButton, secondGroup, secondaryButton, viewPager
        )
        setContentView(rootLayout)

        // Creates the shared SharedPrefUtil once; the second null check inside the lock stops two
        // threads that both saw null from each making one.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!
        // SharedPrefUtil must already hold its preferences, because a null here makes the
        // following !! throw.
        val preferences = sharedPrefUtil.preferences as SharedPreferences?
        isUserDataAvailable = preferences!!.getBoolean("is_user_data_available", false)

        loginViewModel = ViewModelProvider(this)[ErrorCallback::class.java]

        // Configure Google Sign In
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        // Requesting an ID token for this web client id is what gives account.idToken a value in
        // onActivityResult.
        val serverClientId = getString(R.string.default_web_client_id)
        // Request an ID token for the server client id
        builder.requestIdToken(serverClientId)
        // Request the email scope
        builder.requestEmail()
        val gso = builder.build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance()

        // Created before any Facebook login can return, since onActivityResult forwards all
        // non-Google results to it.
        callbackManager = CallbackManager.Factory.create()

        // The three images match the three titles below by index; the pager adapter receives both
        // lists.
        arrayImage = ArrayList()
        arrayImage.add(R.drawable.banner_frame_one)
        arrayImage.add(R.drawable.banner_frame_two)
        arrayImage.add(R.drawable.banner_frame_three)

        val titleText = ArrayList<String>()
        titleText.add("Watch Popular Movies, TV Shows & Web Series for free")
        titleText.add("Know where to watch what with our Streaming Guide")
        titleText.add("Discover Music, Sports, News and so much more in one app")

        binding.viewPager.setAdapter(
            BannerPagerAdapter(
                this@LoginActivity, arrayImage, titleText
            )
        )
        binding.circleIndicator.setViewPager(binding.viewPager)

        // The Timer runs on its own thread, so the task gets a main-looper handler through which
        // the UI action is run.
        val handler = Handler(Looper.getMainLooper())
        val Update = UiActionRunnable(this, NO_FLAG)

        val timer = Timer() // This will create a new Thread
        slideTimer = timer
        // With a 500 ms delay and a 3000 ms period, ticks come 0.5 s, 3.5 s and 6.5 s after
        // scheduling, and continue until onDestroy cancels the timer.
        timer.schedule(SlideTimerTask(handler, Update), initialDelay, slidePeriod)


        // Each of the five controls gets a listener holding this activity and its own index from 0
        // to 4.
        binding.primaryButton.setOnClickListener(LoginClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(LoginClickListener(this, 1))
        binding.tertiaryButton.setOnClickListener(LoginClickListener(this, 2))
        binding.imageButton.setOnClickListener(LoginClickListener(this, 3))
        binding.buttonLayout.setOnClickListener(LoginClickListener(this, 4))

        val viewModel = loginViewModel
        Log.d("ABC_V_getLoginStatus: ", "v2/loginStatus")

        // Replaces the shared API client each time onCreate runs, before the login-status callback
        // is attached to the view model.
        AppContext.apiClient = ApiClientFactory.create()
        viewModel.loginStatusCallback = WatchedMoviesLiveData(viewModel, 1)

        // Both observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed; status and errors each get a LoginResultHandler with a different index.
        loginViewModel.getLoginStatusData().observe(this, ObserverAdapter(2, LoginResultHandler(this, 0)))
        loginViewModel.loginErrorData.observe(this, ObserverAdapter(2, LoginResultHandler(this, 1)))
    }

    override fun onDestroy() {
        // Stop the slider when the user leaves this activity/fragment
        slideTimer?.cancel()
        super.onDestroy()
    }


    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == signInRequestCode) {
            // Without an account in the result the task holds an ApiException, which the catch
            // below takes.
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // A failed task rethrows its ApiException here, which the catch below handles.
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)!!
                Log.d("166__", "firebaseAuthWithGoogle:" + account.id)
                // The second argument is the access token, which is not used here; the ID token
                // alone identifies the Google account to Firebase.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                (firebaseAuth.signInWithCredential(credential) as Task<Any>)
                    .addOnCompleteListener(
                        this, LoginCompleteListener(
                            this, 0
                        )
                    )
            } catch (e: ApiException) {
                Log.d("166__", "Google sign in failed", e)
                // Hides the loading animation so the screen is usable again after a failed Google
                // sign-in.
                binding.loadingAnimation.visibility = View.GONE
            }

        } else {

            // Every other result goes to the Facebook login's callbacks
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
        // The superclass still receives every result, Google ones included.
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onStart() {
        super.onStart()
        // Check if user is signed in (non-null) and update UI accordingly.
        val currentUser = firebaseAuth.currentUser
        // Every path through onUserSignedIn starts another activity and finishes, so a user
        // already known to Firebase leaves this screen at once.
        currentUser?.let { onUserSignedIn(it) }
    }

    /**
     * Opens home, records that login need not be shown again and that the user is logged in, then
     * finishes so back does not return here.
     */
    fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)

        sharedPrefUtil.putBoolean("show_login_page_again", false)
        sharedPrefUtil.putBoolean("is_user_logged_in", true)
        Log.d("user_logged", "true")
        finish()
    }

    /**
     * Chooses among three outcomes. Stored user data goes home, the SKIP_ONBOARDING flag goes
     * home, and otherwise the profile is saved and recommendations open. For example,
     * isUserDataAvailable false with SKIP_ONBOARDING true calls navigateToHome and returns.
     */
    fun onUserSignedIn(firebaseUser: FirebaseUser) {

        if (isUserDataAvailable) {
            navigateToHome()
            return
        }
        val isSkipOnbaordingEnabled = sharedPrefUtil.getBoolean("SKIP_ONBOARDING", false)
        if (isSkipOnbaordingEnabled) {
            navigateToHome()
            return
        }
        // Unlike navigateToHome, this path sets the logged-in flag but leaves
        // show_login_page_again untouched.
        sharedPrefUtil.putBoolean("is_user_logged_in", true)
        Log.d("user_logged", "false")
        val intent = Intent(this, RecommendationActivity::class.java)

        //extract the details of the user who signed-up from firebaseUser
        val userInfo = firebaseUser
        val username = userInfo.displayName
        val usermail = userInfo.email
        val photoUrl = userInfo.photoUrl


        Log.d("166__", "$username mail: $usermail $photoUrl")
        // Each profile field is saved only when present, so a null email, name or photo leaves any
        // earlier stored value as it was.
        if (usermail != null) {
            sharedPrefUtil.putString("usermail", usermail)
        }
        if (username != null) {
            sharedPrefUtil.putString("username", username)
        }
        if (photoUrl != null) {
            sharedPrefUtil.putString("user_profile_photo_url", photoUrl.toString())
        }
        // The extras carry the raw values, which may be null, unlike the guarded preference writes
        // above.
        intent.putExtra("username", username)
        intent.putExtra("usermail", usermail)
        startActivity(intent)
        // Finishing removes the login screen, so back from recommendations does not return here.
        finish()
    }
}
