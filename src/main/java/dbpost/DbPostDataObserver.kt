/*
 * Reacts to LiveData emissions for the post detail screen, with the int given at construction
 * choosing which stream an instance handles. Kinds 0 and 2 read a Retrofit Response from the view
 * model rather than the emitted value. They forward the body to postsLiveData or tokenLiveData, or
 * put a message in errorLiveData. Kind 1 takes a Posts value and builds the screen: listeners,
 * audio focus, images, texts and the related-posts list. Kind 1 also sets categoryLiveData, which
 * feeds categoryMediator, and it creates relatedPosts and horizontalPostsAdapter, which kind 3
 * needs before it can add related posts. Kind 4 stores the tokens, and the last kind only asserts
 * that a message is present.
 */
package dbpost

import app.home.EllipsisLayoutListener
import app.home.NotificationHelper
import audio.AudioFocusBuilder
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.dbpost.DbPostActivity
import app.adapters.PostsAdapter
import retrofit2.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class DbPostDataObserver(private val activity: DbPostActivity, type: Int) :
    Observer<Any?> {
    private val kind = type
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Response of the post request
                val viewModel = this.activity.dbPostViewModel
                try {
                    // isSuccessful covers every 2xx code, and only then is the body published. A
                    // failed cast or a null body!! lands in the catch and becomes the generic
                    // "Error fetching data".
                    if ((viewModel.getPostData().value as Response<*>).isSuccessful) {
                        val getPostResponse = viewModel.getPostData().value as Response<*>
                        viewModel.postsLiveData.value = getPostResponse.body()!!
                        return
                    }
                    // This handles non-2xx codes: 500, 400 and 401 get fixed texts, and any other
                    // code is appended, so 404 gives "Error fetching data 404".
                    when ((viewModel.getPostData().value as Response<*>).code()) {
                        200 -> {
                            val getPostResponse = viewModel.getPostData().value as Response<*>
                            viewModel.postsLiveData.value = getPostResponse.body()!!
                        }
                        500 -> {
                            viewModel.errorLiveData.value = "Internal Error"
                        }
                        400 -> {
                            viewModel.errorLiveData.value = "Bad Request"
                        }
                        401 -> {
                            viewModel.errorLiveData.value = "Unauthorized request"
                        }
                        else -> {
                            val getPostResponse = viewModel.getPostData().value as Response<*>
                            viewModel.errorLiveData.value = "Error fetching data " + getPostResponse.code()
                        }
                    }
                } catch (e: Exception) {
                    viewModel.errorLiveData.value = "Error fetching data"
                }
            }
            1 -> {
                // The cast and the later !! throw if the emission is null.
                val data = value as Posts?
                this.activity.postList = data!!
                (this.activity.binding.extraView as View).setVisibility(View.GONE)
                // Throws if postList is not initialized
                this.activity.postList
                Log.e(this.activity.TAG, "initListeners: NE")
                this.activity.binding.headerLayout.setVisibility(View.VISIBLE)
                this.activity.binding.dateText.setVisibility(View.GONE)
                this.activity.post = this.activity.postList
                // The wiring is: bottomLayout to kind 0 (favourite toggle), contentLayout to kind
                // 1 (share link) and valueText to kind 2 (description lines).
                this.activity.binding.bottomLayout.setOnClickListener(DbPostClickListener(this.activity, 0))
                this.activity.binding.contentLayout.setOnClickListener(DbPostClickListener(this.activity, 1))
                this.activity.binding.nameText.getViewTreeObserver()
                    .addOnGlobalLayoutListener(EllipsisLayoutListener(this.activity, 3))
                this.activity.binding.valueText.setOnClickListener(DbPostClickListener(this.activity, 2))
                this.activity.audioManager = this.activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // These attributes are used only on the API 26+ path; older devices use the
                // three-argument requestAudioFocus.
                val build = AudioAttributes.Builder().setUsage(1).setContentType(3).build()
                if (Build.VERSION.SDK_INT >= 26) {
                    val focusRequest = NotificationHelper.configure(
                        AudioFocusBuilder.newBuilder().setAudioAttributes(build)
                    ).setOnAudioFocusChangeListener(this.activity.observer, Handler()).build()
                    val result = this.activity.audioManager!!.requestAudioFocus(focusRequest)
                    // On API 26+, results 1 and 2 both bind the player listeners and any other
                    // result is only logged. The older path binds only on result 1.
                    if (result != 1 && result != 2) {
                        Log.e(this.activity.TAG, "onCreate:FAIL")
                    } else {
                        Log.e(this.activity.TAG, "onCreate:YES")
                        this.activity.bindPlayerListeners()
                    }
                } else {
                    if (this.activity.audioManager!!.requestAudioFocus(this.activity.observer, 3, 1) == 1) {
                        this.activity.bindPlayerListeners()
                    }
                }
                val viewModel = this.activity.dbPostViewModel
                val category = this.activity.post.categoryJSON.get(this.activity.retryCount) as String
                // Setting this value triggers the switchMap behind categoryMediator.
                viewModel.categoryLiveData.value = category
                val option = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                val load = Glide.with(this.activity)
                    .load(this.activity.post.postContent.thumbnail).apply(option)
                load.into(this.activity.binding.arrowIcon)
                val caption = this.activity.post.postContent.caption
                this.activity.binding.labelText.text = caption
                val description = this.activity.post.postContent.description
                this.activity.binding.nameText.text = description
                // Moves retryCount to the last index: with 3 categories it becomes 2.
                this.activity.retryCount = this.activity.post.categoryJSON.size - 1
                // A fresh list on every kind 1 emission drops earlier related posts. Kind 3
                // appends to activity.relatedPosts and then notifies this adapter.
                this.activity.relatedPosts = ArrayList()
                val linearLayoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false)
                this.activity.binding.listView.setLayoutManager(linearLayoutManager)
                val relatedPosts = this.activity.relatedPosts
                this.activity.horizontalPostsAdapter = PostsAdapter(this.activity, relatedPosts, "Home")
                this.activity.binding.listView.setAdapter(this.activity.horizontalPostsAdapter)
                // Uses the same drawable pair as the favourite toggle in DbPostClickListener, so
                // the icon reflects the stored state on load.
                if (this.activity.dbPostViewModel.isFavourite(this.activity, this.activity.post.keyId)) {
                    val favouIcon = ContextCompat.getDrawable(this.activity, 2131231324)
                    this.activity.binding.avatarImage.setImageDrawable(favouIcon)
                } else {
                    val unfavouIcon = ContextCompat.getDrawable(this.activity, 2131231325)
                    this.activity.binding.avatarImage.setImageDrawable(unfavouIcon)
                }
            }
            2 -> {
                // Response of the token request
                val viewModel = this.activity.dbPostViewModel
                try {
                    // Follows the kind 0 logic for categoryMediator and tokenLiveData, except that
                    // an exception here posts an empty error string.
                    if ((viewModel.categoryMediator.value as Response<*>).isSuccessful) {
                        val tokenResponse = viewModel.categoryMediator.value as Response<*>
                        viewModel.tokenLiveData.value = tokenResponse.body()!!
                        return
                    }
                    when ((viewModel.categoryMediator.value as Response<*>).code()) {
                        200 -> {
                            val tokenResponse = viewModel.categoryMediator.value as Response<*>
                            viewModel.tokenLiveData.value = tokenResponse.body()!!
                        }
                        500 -> {
                            viewModel.errorLiveData.value = "Internal Error"
                        }
                        400 -> {
                            viewModel.errorLiveData.value = "Bad Request"
                        }
                        401 -> {
                            viewModel.errorLiveData.value = "Unauthorized request"
                        }
                        else -> {
                            val tokenResponse = viewModel.categoryMediator.value as Response<*>
                            viewModel.errorLiveData.value = "Error fetching token " + tokenResponse.code()
                        }
                    }
                } catch (e: Exception) {
                    viewModel.errorLiveData.value = ""
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                for (post in value as ArrayList<Posts>) {
                    if (post.keyId != this.activity.post.keyId) {
                        if (!this.activity.relatedPosts.contains(post)) {
                            this.activity.relatedPosts.add(post)
                        }
                    }
                }
                // Redraws the whole list after merging rather than notifying single inserts.
                this.activity.horizontalPostsAdapter.notifyDataSetChanged()
            }
            4 -> {
                val data = value as TokenResponse?
                this.activity.tokenResponse = data!!
                // Saves the access and refresh tokens under "TOKEN" and "REFRESH_TOKEN". The !!
                // cannot fail here because tokenResponse was just assigned a non-null value.
                this.activity.sharedPrefUtil.putString("TOKEN", data.access)
                this.activity.sharedPrefUtil.putString("REFRESH_TOKEN", this.activity.tokenResponse!!.refresh)
            }
            else -> {
                // The cast and !! throw on a null message; a non-null message has no further
                // effect.
                val message = value as String?
                message!!
            }
        }
    }
}
