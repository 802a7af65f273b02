/*
 * Reacts to the publisher screen's LiveData, with kind deciding what the value is. Kind 0 logs a
 * raw response and kind 1 shows a retry alert for network errors. Kinds 2 and 4 turn the posts and
 * favourites responses into data or an errorMessage text, reading them again from postsResult or
 * favouritesResult rather than from the value passed in. Kind 3 appends a page of posts, and any
 * other kind marks the favourite button from the user's favourites. Kind 1 relies on
 * PublisherLinkListener keeping activity.isSubscribed in step with the alert.
 */
package app.galdetec

import com.tapadoo.alerter.Alerter

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.ui.galdetec.GaldeTecActivity
import retrofit2.Response

class PublisherObserver(val activity: GaldeTecActivity, val kind: Int) : Observer<Any?> {


    override fun onChanged(listener: Any?) {
        when(kind) {
           0->{
               val response = listener as Response<*>?
               Log.e(activity.TAG, "onCreate: " + response!!)
           }

           1->{
               listener as ErrorType?
               if (listener == ErrorType.NETWORK &&  activity.isSubscribed.not()) {
                   Alerter.create(activity).run {
                       setTitle(R.string.alerter_error_title)
                       setText(R.string.alerter_retry_text)
                       setBackgroundColorRes(R.color.alerter_error)
                       // Tapping the alert runs PublisherClickListener action 1, which selects the
                       // current page again and so repeats the posts request.
                       setOnClickListener(PublisherClickListener(activity,1))
                       setDuration(10000L)
                       setOnShowListener(PublisherLinkListener(activity))
                       setDuration(10000L)
                       setOnHideListener(PublisherLinkListener(activity))
                       show()
                   }
               }
           }

          2->{
              listener as Response<*>?
              activity.run {
                  galdeTecViewModel.run {
                      try {
                          // The passed value is not used. The response is read again from
                          // postsResult, and any failed cast or null body lands in the catch.
                          if ((postsResult.value!! as Response<*>).isSuccessful) {
                              posts.value = (postsResult.value!! as Response<*>).body()!!
                          }
                          else  {
                              // Example: a 404 response matches none of the listed codes and
                              // yields "Error fetching data 404".
                              when ((postsResult.value!! as Response<*>).code()) {
                                  401 -> {
                                      errorMessage.value = "Unauthorized request"
                                  }
                                  400 -> {
                                      errorMessage.value = "Bad Request"
                                  }
                                  500 -> {
                                      errorMessage.value = "Internal Error"
                                  }
                                  else -> {
                                      errorMessage.value = "Error fetching data ${(postsResult.value!! as Response<*>).code()}"
                                  }
                              }
                          }
                      }catch (e:Exception){
                          Log.e(TAG, "posts: ", e)
                          errorMessage.value = ""
                      }
                  }

              }
          }


            3->{
                listener as  List<Posts>?
                activity.run {
                    // New items are appended, so earlier pages stay in the list, and
                    // notifyDataSetChanged redraws the whole adapter.
                    posts.addAll(
                        listener as ArrayList<Posts>
                    )
                    horizontalPostsAdapter.notifyDataSetChanged()
                    // An empty page shows noPublications if nothing was ever loaded, or
                    // noMorePosts if earlier pages exist. Example: a first page of 0 items onto an
                    // empty list gives noPublications.
                    if (listener.size == 0 ) {
                        if (posts.size == 0) {
                            binding.statusText.text = getString(R.string.noPublications)
                        } else{
                            binding.statusText.text =  getString(R.string.noMorePosts)
                        }
                        isRefreshing = true
                        binding.progressBar.setVisibility(View.GONE)
                        binding.statusText.setVisibility(View.VISIBLE)
                    }
                }

            }

            4->{
                listener as  Response<*>?
                activity.run {
                    galdeTecViewModel.run {
                        try {
                            // This is the same handling as kind 2, but the response is read from
                            // favouritesResult and the body goes to publisherPosts.
                            if ((favouritesResult.value!! as Response<*>).isSuccessful) {
                                publisherPosts.value = (favouritesResult.value!! as Response<*>).body()!!
                            }
                            else  {
                                when ((favouritesResult.value!! as Response<*>).code()) {
                                    401 -> {
                                        errorMessage.value = "Unauthorized request"
                                    }
                                    400 -> {
                                        errorMessage.value = "Bad Request"
                                    }
                                    500 -> {
                                        errorMessage.value = "Internal Error"
                                    }
                                    else -> {
                                        errorMessage.value = "Error fetching data ${(favouritesResult.value!! as Response<*>).code()}"
                                    }
                                }
                            }
                        }catch (e:Exception){
                            Log.e(TAG, "favourites: ", e)
                            errorMessage.value = ""
                        }
                    }

                }
            }
            else->{

                val favourites = listener as FavouriteList?
                activity.run {
                    favResponse = favourites!!
                    val favouritesJson: String = gson.toJson(favResponse)
                    Log.e(TAG, "favs: " + favResponse.series.size)
                    Log.e(TAG, "favs: " + favResponse.publishers.size)
                    Log.e(TAG, "favs: " + favResponse.movies.size)
                    Log.e(TAG, "favs: " + favResponse.posts.size)

                    // Scans the favourite publishers for the current keyId. A match sets
                    // isFromDeeplink true and shows the filled icon, so the next favourite click
                    // removes the favourite.
                    for (favouritePublisher in favResponse.publishers as ArrayList<Publisher>) {
                        if (favouritePublisher.keyId == publisher.keyId) {
                            isFromDeeplink = true
                            binding.favouriteButton.setImageDrawable(
                                resources.getDrawable(R.drawable.is_favourite_true)
                            )
                            break
                        }
                        // Each non-matching entry resets the flag before the next one is checked.
                        // After the loop the flag is true only if a match was found, and an empty
                        // list leaves it unchanged.
                        isFromDeeplink = false
                    }

                }
            }
        }
    }
}
