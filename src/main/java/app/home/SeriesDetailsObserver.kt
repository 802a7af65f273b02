/*
 * Observes two kinds of data for the series details screen, chosen by the integer code. Code 0
 * handles a Retrofit response by reading the view model's stored response and moving either its
 * body or an error message into the view model's LiveData. Any other code treats the value as
 * parsed series details. It stores those on the activity and fills the text, poster, metadata,
 * trailer clips and similar-series section. Each group sits in its own try block, so a failure in
 * one group does not stop the later groups.
 */
package app.home

import android.view.View
import androidx.lifecycle.Observer
import app.ott.SeriesDetailViewModel
import com.bumptech.glide.Glide
import com.pellenex.freelivetv.movies.models.ott.OttSeriesDetails
import com.pellenex.freelivetv.movies.ui.OttSeriesDetailsActivity
import retrofit2.Response

class SeriesDetailsObserver(private val activity: OttSeriesDetailsActivity,private val type : Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(type){
            0 ->{
                val it = it as Response<*>?
                val seriesDetailViewModel: SeriesDetailViewModel =
                    activity.ottSeriesDetailViewModel
                val errorResponse = seriesDetailViewModel.seriesLiveData
                try {
                    // Reads the response held in seriesDetailResponse. A null value there or a
                    // null body throws and lands in the catch block.
                    if (seriesDetailViewModel.seriesDetailResponse.value!!
                            .isSuccessful
                    ) {
                        // On success the body goes to seriesErrorLiveData, while every failure
                        // path writes a message to seriesLiveData; observers must read them as
                        // wired here.
                        seriesDetailViewModel.seriesErrorLiveData.value =
                            seriesDetailViewModel.seriesDetailResponse.value!!.body()!!
                    } else {
                        // Known codes map to fixed messages. Any other code, such as 404, yields
                        // "Error fetching data 404".
                        when (seriesDetailViewModel.seriesDetailResponse.value!!
                            .code()) {
                            400 -> errorResponse.value = "Bad Request"
                            401 -> errorResponse.value = "Unauthorized request"
                            500 -> errorResponse.value = "Internal Error"
                            else -> errorResponse.value =
                                "Error fetching data " + seriesDetailViewModel
                                    .seriesDetailResponse.value!!.code()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception ends with an empty message instead of propagating to the
                    // LiveData dispatcher.
                    errorResponse.value = ""
                }
            }
            else ->{
                // The cast is non-null, so a null value throws here.
                val it = it as OttSeriesDetails
                activity.apply {
                    ottSeriesDetails = it
                    binding.descriptionText.setText(ottSeriesDetails.seriesDetails.shortDescription)
                    // The spinner is hidden as soon as the description is set, before the poster
                    // and metadata are filled.
                    binding.progressBar.visibility = View.GONE
                    try {
                        // Glide loads the poster into the image view asynchronously. Without a
                        // poster, the image view keeps whatever it showed before.
                        if (ottSeriesDetails.seriesDetails.poster != null) Glide.with(activity)
                            .load(ottSeriesDetails.seriesDetails.poster)
                            .into(binding.posterImage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    binding.titleText.setText(ottSeriesDetails.seriesDetails.title)
                    // The similar-section heading is kept on the activity as well as shown.
                    similarByName =
                        "Similar like " + ottSeriesDetails.seriesDetails.title
                    binding.similarTitleText.setText(similarByName)
                    try {
                        // Type, year, rating and genres share one try block. If there are no
                        // genres, genres[0] throws after the earlier fields are already set.
                        binding.typeText.setText("Web Series")
                        binding.yearText.setText(ottSeriesDetails.seriesDetails.originalReleaseYear.toString())
                        binding.ratingIcon.visibility = View.GONE
                        binding.hiddenView.visibility = View.GONE
                        binding.imdbText.setText("${ottSeriesDetails.seriesDetails.imdb.ratingValue}/10")
                        // Two or more genres show the first two joined by a slash, such as
                        // Drama/Crime. A single genre shows alone.
                        if (ottSeriesDetails.seriesDetails.genres.size > 1) binding.genresText.text =
                            ottSeriesDetails.seriesDetails.genres[0] + "/" + ottSeriesDetails.seriesDetails.genres[1] else binding.genresText.text =
                            ottSeriesDetails.seriesDetails.genres[0]
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // If the clips list is empty, clips[0] throws. The catch block then hides
                        // the clips section but still fills the genres and similar section, so
                        // both paths end by calling bindSeriesDetails.
                        trailerClips = ottSeriesDetails.seriesDetails.clips
                        binding.clipsLayout.visibility = View.VISIBLE
                        loadTrailer(ottSeriesDetails.seriesDetails.clips[0])
                        similarSeriesGenresList.addAll(ottSeriesDetails.seriesDetails.genres)
                        binding.similarLayout.visibility = View.VISIBLE
                        bindSeriesDetails(ottSeriesDetails)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.clipsLayout.visibility = View.GONE
                        similarSeriesGenresList.addAll(ottSeriesDetails.seriesDetails.genres)
                        binding.similarLayout.visibility = View.VISIBLE
                        bindSeriesDetails(ottSeriesDetails)
                    }
                }
            }
        }
    }
}
