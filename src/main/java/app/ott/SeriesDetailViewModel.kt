/*
 * Carries a series-detail request: the PageLiveData is set from outside through
 * seriesDetailApiResponse and read back, typed as a LiveData of Retrofit Response, through
 * seriesDetailResponse.
 */
package app.ott

import retrofit2.Response
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class SeriesDetailViewModel : ErrorViewModel() {
    val seriesLiveData = MutableLiveData<Any>()
    /**
     * Reading either property before the setter runs throws UninitializedPropertyAccessException.
     */
    private lateinit var ottSeriesDetailApiResponse: PageLiveData
    val seriesDetailResponse: LiveData<Response<*>>
        get() = ottSeriesDetailApiResponse

    /** The series request (a PageLiveData of stage 6), which OttSeriesDetailsActivity sets. */
    var seriesDetailApiResponse: PageLiveData
        get() = ottSeriesDetailApiResponse
        set(value) {
            ottSeriesDetailApiResponse = value
        }

    val seriesErrorLiveData = MutableLiveData<Any>()
    private val seriesTrigger = MutableLiveData(false)
}
