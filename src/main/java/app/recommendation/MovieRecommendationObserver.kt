/*
 * Applies four kinds of LiveData updates to MovieRecommendationActivity, chosen by type. Type 0
 * copies a successful create-user response into postResult, and type 1 copies a successful
 * loadingState response into moviesData. Type 2 builds the swipeable card stack of questions, and
 * any other type copies the posted movie data response into postStatus. In every branch except 2,
 * failures and exceptions write text into userData instead. Branch 2 ends by scheduling
 * MovieRecommendationTimer type 1 after 500 ms, which reveals the cards and starts the countdown.
 */
package app.recommendation

import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import app.adapters.RecommendQuestionsAdapter
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeableMethod

class MovieRecommendationObserver(val activity: MovieRecommendationActivity, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {

            // t is ignored here; the response is read again from the view model on each access.
            0 -> {
                try {
                    // Comparing with true routes a null response to the else path, where value!!
                    // throws and the catch sets userData to an empty string.
                    if (activity.getMovieRecommendationViewModel()
                            .getCreateUserApiResponse().value?.isSuccessful == true
                    ) {
                        // A null body throws at body()!! and also ends in the catch.
                        activity.getMovieRecommendationViewModel().postResult.value =
                            activity.getMovieRecommendationViewModel().getCreateUserApiResponse().value!!.body()!!

                        val code = activity.getMovieRecommendationViewModel()
                            .getCreateUserApiResponse().value!!.code()

                    } else {
                        // Only 401 and 500 produce text; 400 and any other code leave userData
                        // empty.
                        when (activity.getMovieRecommendationViewModel()
                            .getCreateUserApiResponse().value!!.code()) {
                            400 -> {
                                activity.getMovieRecommendationViewModel().userData.value = ""
                            }

                            401 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Unauthorized request"
                            }

                            500 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Internal Error"
                            }

                            else -> {
                                activity.getMovieRecommendationViewModel().userData.value = ""
                            }
                        }
                        Log.d("TAG", "Create user error")
                        val code = activity.getMovieRecommendationViewModel()
                            .getCreateUserApiResponse().value!!.code()
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    activity.getMovieRecommendationViewModel().userData.value = ""
                }
            }

            1 -> {
                try {
                    // This follows the same pattern against loadingState, but here 400 and
                    // unlisted codes get text too; a 404, for example, gives "Error fetching data
                    // 404".
                    if (activity.getMovieRecommendationViewModel().loadingState.value?.isSuccessful == true) {
                        activity.getMovieRecommendationViewModel().moviesData.value =
                            activity.getMovieRecommendationViewModel().loadingState.value!!.body()!!
                    } else {
                        when (activity.getMovieRecommendationViewModel().loadingState.value!!.code()) {
                            400 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Bad Request"
                            }

                            401 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Unauthorized request"
                            }

                            500 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Internal Error"
                            }

                            else ->
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Error fetching data " + activity.getMovieRecommendationViewModel().loadingState.value!!.code()

                        }
                    }
                } catch (e: Exception) {
                    // Unlike the other failing paths, this catch logs nothing.
                    activity.getMovieRecommendationViewModel().userData.value = ""
                }
            }

            2 -> {
                // The incoming list becomes the activity's question list and is read back to feed
                // the adapter.
                activity.setRecommendQuestionsItemList(t as ArrayList<QuestionBaseResponse?>)
                val paginationList: MutableList<QuestionBaseResponse?>? =
                    activity.getRecommendQuestionsItemList()
                // The layout manager is fully configured before it is attached below. It shows
                // three cards, offsets and scales each card behind by 8 and 0.95, uses a swipe
                // threshold of 0.3, and allows up to 20 degrees of rotation.
                activity.getCardStackLayoutManager().setStackFrom(StackFrom.None)
                activity.getCardStackLayoutManager().setVisibleCount(3)
                activity.getCardStackLayoutManager().setTranslationInterval(8.0f)
                activity.getCardStackLayoutManager().setScaleInterval(0.95f)
                activity.getCardStackLayoutManager().setSwipeThreshold(0.3f)
                activity.getCardStackLayoutManager().setMaxDegree(20.0f)
                // Swipes in any direction are allowed, and AutomaticAndManual lets cards move both
                // by dragging and programmatically.
                activity.getCardStackLayoutManager().setDirections(Direction.FREEDOM)
                activity.getCardStackLayoutManager().setCanScrollHorizontal(true)
                activity.getCardStackLayoutManager().setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
                activity.getCardStackLayoutManager().setOverlayInterpolator(LinearInterpolator())
                activity.cardStackAdapter = RecommendQuestionsAdapter(
                    activity,
                    paginationList
                )
                activity.binding.cardStackView.layoutManager = activity.getCardStackLayoutManager()
                activity.binding.cardStackView.adapter = activity.cardStackAdapter
                activity.binding.cardStackView.itemAnimator = DefaultItemAnimator()

                Log.d("471__4", activity.getRecommendQuestionsItemList().toString())


                // The 500 ms delay goes through getDelayHandler, while the timer it starts
                // reschedules itself on mainHandler.
                activity.getDelayHandler()
                    .postDelayed(MovieRecommendationTimer(activity, 1), 500)
            }

            else -> {
                // Same handling as branch 0, but for the posted movie data response, whose body
                // goes to postStatus.
                try {
                    if (activity.getMovieRecommendationViewModel()
                            .getPostMoviesDataApiResponse().value?.isSuccessful == true
                    ) {
                        activity.getMovieRecommendationViewModel().postStatus.value =
                            activity.getMovieRecommendationViewModel()
                                .getPostMoviesDataApiResponse().value!!.body()!!

                        val code = activity.getMovieRecommendationViewModel()
                            .getPostMoviesDataApiResponse().value!!.code()

                    } else {
                        when (activity.getMovieRecommendationViewModel()
                            .getPostMoviesDataApiResponse().value!!.code()) {
                            400 -> {
                                activity.getMovieRecommendationViewModel().userData.value = ""
                            }

                            401 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Unauthorized request"
                            }

                            500 -> {
                                activity.getMovieRecommendationViewModel().userData.value =
                                    "Internal Error"
                            }

                            else -> {
                                activity.getMovieRecommendationViewModel().userData.value = ""
                            }
                        }
                        Log.d("TAG", "Create user error")
                        val code = activity.getMovieRecommendationViewModel()
                            .getPostMoviesDataApiResponse().value!!.code()
                    }
                } catch (e: Exception) {
                    Log.d("TAG", "Create user error")
                    e.printStackTrace()
                    activity.getMovieRecommendationViewModel().userData.value = ""
                }
            }
        }
    }
}
