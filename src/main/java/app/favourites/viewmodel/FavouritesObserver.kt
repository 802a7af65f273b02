/*
 * Reacts to LiveData emissions on the favourites screen, and the constructor's type decides how
 * each value is cast and handled. Type 1 turns an HTTP response into success or error values on
 * view model LiveData. Type 0 stores a token pair and flips the loading flag. Type 2 caches the
 * favourites list as JSON, splits it into the four lists the tab clicks read and shows the All
 * items. Any other type treats the value as an ErrorType and may offer a retry alert.
 */
package app.favourites.viewmodel

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.PlatformLogoAdapter
import app.alerts.AlerterFactory
import app.auth.ErrorType
import com.pellenex.freelivetv.movies.models.FavouriteList
import com.pellenex.freelivetv.movies.models.Movie
import com.pellenex.freelivetv.movies.models.Posts
import com.pellenex.freelivetv.movies.models.Publisher
import com.pellenex.freelivetv.movies.models.Series
import com.pellenex.freelivetv.movies.models.TokenResponse
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import java.io.IOException
import retrofit2.Response

class FavouritesObserver(private val activity: FavouritesActivity,private val type:Int):Observer<Any>{
    override fun onChanged(ob: Any) {
        when(type){
            1->{
                (ob as Response<*>)
                activity.apply {
                    val array = this.favouritesViewModel
                    val liveData = array.items
                    // Any exception here, such as a null value or body hitting !!, posts an empty
                    // string to items instead.
                    try {
                        if (array.loadingState.value!!.isSuccessful ) {
                            (array.errorMessage3).value=array.loadingState.value!!.body()!!
                        } else {
                            // Statuses without their own text fall to the last case, so a 404
                            // yields "Error fetching data 404".
                            when(array.loadingState.value!!.code()){
                                400-> (liveData).value = "Bad Request"
                                401->(liveData).value="Unauthorized request"
                                500->(liveData).value="Internal Error"
                                else->(liveData).value = "Error fetching data ${array.loadingState.value!!.code()}"
                            }
                        }
                    }catch (e:Exception){
                        (liveData).value=""
                    }
                }
            }
            0->{
                (ob as TokenResponse)
                activity.apply {
                    val array= ob
                    tokenResponse=array
                    // Both tokens are saved to shared preferences; the refresh token is read from
                    // tokenResponse, which was just set to this same object.
                    sharedPrefUtil.saveString("TOKEN",array.access)
                    sharedPrefUtil.saveString("REFRESH_TOKEN",tokenResponse.refresh)
                    (favouritesViewModel.loading).apply {
                        // Flipping loading after saving lets observers of that flag act on the new
                        // token; a null value throws.
                        value=!value!!
                    }
                }
            }
            2->{
                (ob as FavouriteList)
                activity.apply {
                    favResponse=ob
                    (binding.contentLayout).visibility =View.VISIBLE
                    Log.e("FAV__","fav: $favResponse")
                    // Cache the response
                    try {
                        val array = favResponse
                        val liveData = gson
                        cacheFileName.apply {
                            val array1= liveData.toJson(array)
                            val arrayInputStream = openFileOutput(this, Context.MODE_PRIVATE)
                            val byteArray = arrayInputStream
                            byteArray.use { it.write(array1.toByteArray()) }
                        }
                    }catch (e:IOException){}

                    // These casts need the model's lists to be ArrayList instances at runtime, or
                    // a ClassCastException is thrown. The fields they fill are what
                    // FavouritesClickListener maps on each tab tap.
                    moviesdata= favResponse.movies as ArrayList<Movie>
                    seriesdata= favResponse.series as ArrayList<Series>
                    postsdata= favResponse.posts as ArrayList<Posts>
                    pubdata= favResponse.publishers as ArrayList<Publisher>
                    Log.e(TAG,"favs: ${seriesdata.size}")
                    Log.e(TAG,"favs: ${pubdata.size}")
                    Log.e(TAG,"favs: ${moviesdata.size}")
                    Log.e(TAG,"favs: ${postsdata.size}")
                    // The same steps as the All tab click rebuild the grid, but the tab
                    // backgrounds are left as they were.
                    this.list= ArrayList()
                    list= convertMovies()
                    val layoutManager = GridLayoutManager(activity, 2)
                    binding.recyclerView.layoutManager=layoutManager
                    fabsAdapter = PlatformLogoAdapter(activity, list)
                    binding.recyclerView.adapter = fabsAdapter
                    if (list.size==0){
                        (binding.emptyLayout).visibility=View.VISIBLE
                    }
                    else{
                        (binding.emptyLayout).visibility=View.GONE
                    }
                }
            }
            else->{
                (ob as ErrorType)
                activity.apply {
                    // Offer a retry alert on network errors unless one is already showing
                    if (ob==ErrorType.NETWORK && !adsShown){
                        // The alert shows an error title and retry text for 10000 ms. Tapping it
                        // runs FavouritesClickListener type 0, which flips loading. Its show and
                        // hide listeners update adsShown through FavouriteAlertListener, which the
                        // check above reads.
                        AlerterFactory.create(this).apply {
                            setErrorTitle(); setRetryText(); setAlertColor(); alertView.setOnClickListener(
                                FavouritesClickListener(activity,0)); setAlertDuration(10000); alertView.setOnShowListener(
                                FavouriteAlertListener(activity)); setAlertDuration(10000); alertView.setOnHideListener(
                                FavouriteAlertListener(activity)); postToUi()
                        }
                    }
                }
            }
        }
    }
}
