/*
 * Drives a post detail screen by turning request LiveData into network responses and publishing
 * their outcome. Each request field (favouriteCheckRequest, favouriteRequest, categoryName,
 * detailsRequest) is switch-mapped through FavouriteFetchFunction with its own mode number (0 to
 * 3), and the handle and check methods later read the latest Response, copying its body into a
 * result LiveData on success or writing a message to errorMessage11 on failure. Saving or removing
 * a favourite writes the local database first and then flips favouriteRequest, which starts a new
 * mode-1 fetch. Like and dislike requests build a LikeDislikeLiveData and then tell the caller
 * through AccessTokenListener that the response source is in place.
 */
package app.postdetails.callbacks

import app.auth.ApiClientFactory
import app.core.AppContext
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.collections.CollectionUtils
import app.errors2.ErrorViewModel
import app.podcast.NetworkStatusLiveData
import app.remote2.LikeDislikeLiveData
import app.remote2.PageLiveData
import com.pellenex.freelivetv.movies.models.PostFavourite
import com.pellenex.freelivetv.movies.models.PostLikeDislike
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.room.LiveTvDb
import retrofit2.Response
import listeners.AccessTokenListener
import storage.DatabaseProvider
import app.entities.CachedPost

class PostDetailsViewModel : ErrorViewModel() {

    /**
     * Shared error sink for every handler below, also exposed as loginErrorMessage; observers get
     * the newest message only.
     */
    val errorMessage11 = MutableLiveData<String>()

    /**
     * These lateinit sources must be assigned before their handlers run; reading one early throws,
     * which the handlers' catch blocks turn into an error message.
     */
    lateinit var postDetailsApiResponse: PageLiveData
    lateinit var postFavouriteApiResponse: NetworkStatusLiveData
    lateinit var likeDislikeApiResponse: LiveData<*>
    lateinit var postEmbedVideoApiResponse : NetworkStatusLiveData
    lateinit var liveTvDb: LiveTvDb
    /**
     * Set by saveFavourite and removeFavourite; postFavouriteBody throws while it is still null.
     */
    var postFavourite: PostFavourite? = null

    private val postData: MutableLiveData<Any?> = MutableLiveData()
    val favouriteData: MutableLiveData<Any?> = MutableLiveData()
    val likeDislikeData:MutableLiveData<Any?> = MutableLiveData()
    private val likeDislikeResult: MutableLiveData<Any?> = MutableLiveData()
    val categoryPostsResult: MutableLiveData<Any?> = MutableLiveData()
    val categoryName = MutableLiveData<String>()

    /**
     * Each new category name builds a fresh mode-2 fetch, and switchMap drops the previous source,
     * so only the latest category's response reaches categoryPosts.
     */
    val categoryPosts = categoryName.switchMap { FavouriteFetchFunction(this, 2).invoke(it) as LiveData<Any?> }

    private val favouriteRequest = MutableLiveData<Boolean>()
    val postRequest = MutableLiveData<Any?>()


    /**
     * Fed by saveFavourite (true) and removeFavourite (false) through removeFavouriteRequest.
     */
    val favouriteResult = favouriteRequest.switchMap { FavouriteFetchFunction(this, 1).invoke(it) as LiveData<Any?> }

    val favouriteCheckResult: MutableLiveData<Any?> = MutableLiveData()


    /**
     * Starting at false means favouriteCheck runs a mode-0 fetch as soon as it gains an observer,
     * without waiting for a first request.
     */
    val favouriteCheckRequest = MutableLiveData(false)
    val favouriteCheck = favouriteCheckRequest.switchMap { FavouriteFetchFunction(this, 0).invoke(it) as LiveData<Any?> }

    /**
     * Assigning value requires the main thread, so save and remove must be called from it.
     */
    private fun removeFavouriteRequest(b: Boolean) {
        favouriteRequest.value = b
    }


    //Post details

    val detailsRequest = MutableLiveData<Any?>()

    private val postDetailsData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Mode-3 fetch restarted for each value posted to detailsRequest.
     */
    val detailsLiveData: LiveData<*> = detailsRequest.switchMap { FavouriteFetchFunction(this, 3).invoke(it) as LiveData<Any?> }


    val embedVideoData: MutableLiveData<Any?> = MutableLiveData()


    /**
     * Returns the HTTP code of the stored response, or 0 when anything throws; for example a 401
     * sets "Unauthorized request" and returns 401, while a 200 stores the body in embedVideoData
     * and returns 200.
     */
    fun fetchEmbedVideo(): Int {


        try {
            // A successful response with a null body throws at body()!!, so it ends in the catch
            // block and returns 0 instead of 200.
            return if ((postEmbedVideoApiResponse.value!! as Response<*>).isSuccessful) {
                embedVideoData.value = (postEmbedVideoApiResponse.value!! as Response<*>).body()!!
                (postEmbedVideoApiResponse.value!! as Response<*>).code()
            } else {
                when ((postEmbedVideoApiResponse.value!! as Response<*>).code()) {
                    400 -> errorMessage11.value = ""
                    401 -> errorMessage11.value = "Unauthorized request"
                    500 -> errorMessage11.value = "Internal Error"
                    else -> {
                        errorMessage11.value = ""
                    }
                }
                Log.d("TAG", "Create user error")
                (postEmbedVideoApiResponse.value!! as Response<*>).code()
            }
        } catch (e: Exception) {

            // Also reached when embedVideoRequest was never assigned or holds no value yet.
            Log.d("TAG", "Create user error")
            e.printStackTrace()
            errorMessage11.value = ""
            return 0
        }

    }


    // Check  favourite

    fun checkFavourite() {


        // favouriteCheck only holds a value while it has an active observer; if it holds none yet,
        // the !! throws and the catch block sets the error instead.
        try {
            if ((favouriteCheck.value!! as Response<*>).isSuccessful) {
                favouriteCheckResult.value = (favouriteCheck.value!! as Response<*>).body()!!

            } else {
                when ((favouriteCheck.value!! as Response<*>).code()) {
                    400 -> errorMessage11.value = "Bad Request"
                    401 -> errorMessage11.value = "Unauthorized request"
                    500 -> errorMessage11.value = "Internal Error"
                    else -> errorMessage11.value = "Error fetching data " + (favouriteCheck.value!! as Response<*>).code()
                }


            }
        } catch (e: Exception) {
            errorMessage11.value = ""
        }


    }

    /**
     * Same success and error mapping as checkFavourite, applied to the response created by
     * sendLike or sendDislike.
     */
    fun handleLikeDislike() {
        try {
            if ((likeDislikeApiResponse.value!! as Response<*>).isSuccessful) {
                likeDislikeResult.value = (likeDislikeApiResponse.value!! as Response<*>).body()!!

            } else {
                when ((likeDislikeApiResponse.value!! as Response<*>).code()) {
                    400 -> errorMessage11.value = "Bad Request"
                    401 -> errorMessage11.value = "Unauthorized request"
                    500 -> errorMessage11.value = "Internal Error"
                    else -> errorMessage11.value = "Error fetching data " + (likeDislikeApiResponse.value!! as Response<*>).code()
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorMessage11.value = ""
        }

    }

    /**
     * Reads categoryPosts, so it should be called after selectCategory and after that fetch has
     * delivered a response.
     */
    fun handleCategoryPosts() {

        try {
            if ((categoryPosts.value!! as Response<*>).isSuccessful) {
                categoryPostsResult.value = (categoryPosts.value!! as Response<*>).body()!!

            } else {
                when ((categoryPosts.value!! as Response<*>).code()) {
                    400 -> errorMessage11.value = "Bad Request"
                    401 -> errorMessage11.value = "Unauthorized request"
                    500 -> errorMessage11.value = "Internal Error"
                    else -> errorMessage11.value = "Error fetching data " + (categoryPosts.value!! as Response<*>).code()
                }


            }
        } catch (e: Exception) {
            errorMessage11.value = ""
        }

    }


    // Save favourite posts

    fun saveFavourite(activity: AppCompatActivity, postFavouriteData: Posts, postFavourite: PostFavourite) {

        // The null check on the thumbnail is outside any try, so a post without one throws to the
        // caller before anything is saved.
        this.postFavourite = postFavourite
        liveTvDb = DatabaseProvider.getDatabase(activity)!!
        val cachedPost = CachedPost()
        cachedPost.keyId = postFavouriteData.keyId
        cachedPost.caption = postFavouriteData.postContent.caption
        cachedPost.description = postFavouriteData.postContent.description
        cachedPost.thumbnail = postFavouriteData.postContent.thumbnail!!
        cachedPost.platform = postFavouriteData.platform
        cachedPost.shortcode = postFavouriteData.postContent.shortcode

        // The categories are stored as one comma-separated string.
        cachedPost.categories = CollectionUtils.joinToString(postFavouriteData.categoryJSON, ",", null, null, null,62)

        cachedPost.postType = 4
        // The insert runs on the calling thread before the favourite request is flipped.
        liveTvDb.favouriteDao.insertPost(cachedPost)
        removeFavouriteRequest(true)

    }

    // Remove favourite posts

    fun removeFavourite(activity: AppCompatActivity, itemId: String, postFavourite: PostFavourite) {

        this.postFavourite = postFavourite
        // Unlike saveFavourite, the request is flipped before the database delete runs.
        removeFavouriteRequest(false)
        liveTvDb = DatabaseProvider.getDatabase(activity)!!
        liveTvDb.favouriteDao.deletePost(itemId)


    }

    fun sendLike(body: PostLikeDislike, accessTokenListener: AccessTokenListener) {
        Log.d("ABC_V_createUser ", "v2/createUser")
        // Replaces the shared API client each time, so any other code reading AppContext.apiClient
        // gets the new instance.
        AppContext.apiClient = ApiClientFactory.create()
        // Mode 0 marks a like and mode 1 a dislike; the listener is called only after this field
        // is assigned, so handleLikeDislike can read it.
        likeDislikeApiResponse = LikeDislikeLiveData(body,this,0)
        accessTokenListener.onRequestReady()

    }
    fun sendDislike(body: PostLikeDislike, accessTokenListener: AccessTokenListener) {
        Log.d("ABC_V_createUser ", "v2/createUser")
        AppContext.apiClient = ApiClientFactory.create()
        likeDislikeApiResponse = LikeDislikeLiveData(body,this,1)
        accessTokenListener.onRequestReady()

    }

    /**
     * Posting a name restarts the categoryPosts fetch.
     */
    fun selectCategory(cat: String) {
        categoryName.value = cat

    }



    // The same values under the names the post screens and their observers use.
    val postDetailsState: MutableLiveData<Any?>
        get() = favouriteData
    /**
     * Alias of favouriteCheckRequest; setting it starts a new favourite check.
     */
    val refreshToggle: MutableLiveData<Boolean>
        get() = favouriteCheckRequest
    val loginErrorMessage: MutableLiveData<String>
        get() = errorMessage11
    var favPostApiResponse: NetworkStatusLiveData
        get() = postFavouriteApiResponse
        set(value) {
            postFavouriteApiResponse = value
        }
    /**
     * Throws until saveFavourite or removeFavourite has stored a body.
     */
    val postFavouriteBody: PostFavourite
        get() = postFavourite!!
    // The embed-video report as the player callbacks set it (flag 7: POST check-embed-video).
    var embedVideoRequest: NetworkStatusLiveData
        get() = postEmbedVideoApiResponse
        set(value) { postEmbedVideoApiResponse = value }

    /**
     * Alias that runs checkFavourite.
     */
    fun handleFavourites() = checkFavourite()

    // Getter calls as their callers write them.
    @JvmName("postDetailsApiResponseRef")
    fun getPostDetailsApiResponse() = postDetailsApiResponse
}
