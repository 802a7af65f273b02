package app.ott

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ErrorViewModel
import app.remote2.PageLiveData

class SeriesDetailViewModel : ErrorViewModel() {
    private val seriesLiveData = MutableLiveData<Any>()
    private lateinit var ottSeriesDetailApiResponse: PageLiveData
    /**
     * Reading this before ottSeriesDetailApiResponse is assigned throws
     * UninitializedPropertyAccessException.
     */
    val seriesDetailResponse: LiveData<Any>
        get() = ottSeriesDetailApiResponse

    val seriesErrorLiveData = MutableLiveData<Any>()
    private val seriesTrigger = MutableLiveData(false)
}
