/*
 * Builds the screen for one platform page: it inflates and binds the layout, reads the platform
 * id, name and icon url from the launching intent, and shows the name and icon. It then attaches a
 * PageLiveData keyed by the id to PlatformViewModel and observes the view model's response and
 * error LiveData with OttPlatformObserver instances while the loading animation is visible. Clicks
 * on the action and back images go to OttPlatformClickListener. binding, platformId and
 * platformName are public and lateinit, so anything that reads them from the activity must run
 * after onCreate has assigned them.
 */
package com.pellenex.freelivetv.movies.ui

import app.auth.ApiClientFactory
import app.core.AppContext
import app.feed.databinding.OttPlatformBinding
import app.home.OttPlatformClickListener
import app.home.OttPlatformObserver
import app.ott.PlatformViewModel
import app.remote2.PageLiveData
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.gson.Gson

class OttPlatformActivity : AppCompatActivity() {
    private var items: ArrayList<*>? = null
    /**
     * Assigned only inside the try block in onCreate, so it stays uninitialized when the url extra
     * is absent, and reading it then throws UninitializedPropertyAccessException.
     */
    private lateinit var platformUrl: String
    lateinit var platformId: String
    lateinit var platformName: String
    lateinit var ottPlatformViewModel: PlatformViewModel
    // The platform page's rows as OttPlatformObserver sets and lists them.
    var ottPlatformResponseList = ArrayList<Any>()
    val gson: Gson = Gson()
    /**
     * Assigned only after every required view has been found; if any lookup fails, onCreate throws
     * before this is set.
     */
    lateinit var binding: OttPlatformBinding
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by hand; a missing view fails with its resource name
        val view = layoutInflater.inflate(2131558463, null, false)
        // Before each lookup, missingId is set to the id about to be checked, so the throw at the
        // end names the first view that was not found. For example, if the first image is found
        // but the loading view is not, missingId still holds the loading view's id.
        var missingId = 2131362094
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362094)
        if (firstImage != null) {
            missingId = 2131362876
            val loadingView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362876)
            if (loadingView != null) {
                missingId = 2131363150
                // The RelativeLayout and CardView are only checked for presence; the binding is
                // built from the root plus the seven views kept in local values.
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131363150) != null) {
                    missingId = 2131363176
                    val platformImage = ViewBindings.findChildViewById<ImageView>(view, 2131363176)
                    if (platformImage != null) {
                        missingId = 2131363180
                        if (ViewBindings.findChildViewById<CardView>(view, 2131363180) != null) {
                            missingId = 2131363181
                            val platformTitle = ViewBindings.findChildViewById<TextView>(view, 2131363181)
                            if (platformTitle != null) {
                                missingId = 2131363182
                                val platformList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363182)
                                if (platformList != null) {
                                    missingId = 2131363464
                                    val lastImage = ViewBindings.findChildViewById<ImageView>(view, 2131363464)
                                    if (lastImage != null) {
                                        // This cast requires the inflated layout's root to be a
                                        // RelativeLayout.
                                        val root = view as RelativeLayout
                                        binding = OttPlatformBinding(
                                            root,
                                            firstImage,
                                            loadingView,
                                            platformImage,
                                            platformTitle,
                                            platformList,
                                            lastImage
                                        )
                                        setContentView(root)

                                        // The provider is scoped to this activity, so the same
                                        // view model instance is returned after a configuration
                                        // change.
                                        ottPlatformViewModel = ViewModelProvider(this)[PlatformViewModel::class.java]
                                        // Intent data
                                        platformId = intent.getStringExtra("ott_platform_id")!!
                                        platformName = intent.getStringExtra("ott_platform_name")!!
                                        // The url extra is optional: if it is missing, the !!
                                        // throws inside the try, the exception is printed, and the
                                        // icon is simply not loaded.
                                        try {
                                            platformUrl = intent.getStringExtra("ott_platform_url")!!
                                            Glide.with(this).load(platformUrl).into(binding.imagePlatfomIcon)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        binding.textPlatform.text = platformName
                                        Log.d("ABC_V_ getOttHom: ", "v2/ott-home")
                                        AppContext.appThemeModel = ApiClientFactory.create()

                                        // The view model's loader is keyed by the platform id read
                                        // from the intent above, so this must run after platformId
                                        // is set.
                                        ottPlatformViewModel.platformApiResponse =
                                            PageLiveData(platformId, ottPlatformViewModel, 4)

                                        // Both observers are the same class, built with mode 0 for
                                        // responses and mode 1 for errors, and both are tied to
                                        // this activity's lifecycle.
                                        ottPlatformViewModel.platformResponse.observe(this, OttPlatformObserver(this, 0))
                                        ottPlatformViewModel.platformErrorLiveData.observe(this, OttPlatformObserver(this, 1))

                                        // Made visible before any response can arrive.
                                        binding.platformLoadingIndicator.visibility = View.VISIBLE
                                        // The same listener class is used for both images: index 0
                                        // for the action image and index 1 for the back image.
                                        binding.imagePlatformAction.setOnClickListener(OttPlatformClickListener(this, 0))
                                        binding.imagePlatfomBack.setOnClickListener(OttPlatformClickListener(this, 1))
                                        // This return is reached only when every view was found;
                                        // it skips the throw below.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
