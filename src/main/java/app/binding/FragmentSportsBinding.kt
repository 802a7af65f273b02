package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of the sports and lifestyle pages (layout fragment_sports): the loader, the scroll
 * view, the publishers section and its list, the posts section and its list. Each page hands them
 * over in its own order and reads them under its own names.
 */
class FragmentSportsBinding {

    val loadingAnimation: LottieAnimationView
    val scrollView: NestedScrollView
    val publishersLayout: LinearLayout
    val publishersRecycler: RecyclerView
    val postsLayout: LinearLayout
    val postsRecycler: RecyclerView
    val divider: View

    // The sports page
    constructor(
        pb: LottieAnimationView, motherScroll: NestedScrollView, publishersLayout: LinearLayout,
        publishersRecycler: RecyclerView, postsLayout: LinearLayout, postsRecycler: RecyclerView, vChange: View
    ) {
        loadingAnimation = pb
        scrollView = motherScroll
        this.publishersLayout = publishersLayout
        this.publishersRecycler = publishersRecycler
        this.postsLayout = postsLayout
        this.postsRecycler = postsRecycler
        divider = vChange
    }

    // The lifestyle page
    constructor(
        publishersLayout: LinearLayout, publishersList: RecyclerView, postsLayout: LinearLayout,
        postsList: RecyclerView, loadingAnimation: LottieAnimationView, scrollView: NestedScrollView, spacerView: View
    ) {
        this.loadingAnimation = loadingAnimation
        this.scrollView = scrollView
        this.publishersLayout = publishersLayout
        publishersRecycler = publishersList
        this.postsLayout = postsLayout
        postsRecycler = postsList
        divider = spacerView
    }

    val pb: LottieAnimationView get() = loadingAnimation
    val progress: LottieAnimationView get() = loadingAnimation
    val loadingView: LottieAnimationView get() = loadingAnimation
    val motherScroll: NestedScrollView get() = scrollView
    val publishersContainer: LinearLayout get() = publishersLayout
    val publishersRecyclerView: RecyclerView get() = publishersRecycler
    val postsSection: LinearLayout get() = postsLayout
    val postsRecyclerView: RecyclerView get() = postsRecycler
}
