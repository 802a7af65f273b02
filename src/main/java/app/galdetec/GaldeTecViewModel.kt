package app.galdetec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.errors2.ErrorViewModel
import com.pellenex.freelivetv.movies.models.PublisherFavourite
import com.pellenex.freelivetv.movies.room.LiveTvDb

/**
 * postsResult, userCreated and favouritesResult derive from categoryId, loading and alertShowing
 * through PublisherMapper kinds 2, 1 and 0.
 */
class GaldeTecViewModel : ErrorViewModel ()  {
    lateinit var liveTvDb: LiveTvDb
    lateinit var publisherFavouriteBody: PublisherFavourite
    val errorMessage = MutableLiveData<String>()

    init {
        // Constructed and discarded
        MutableLiveData<Any?>()
    }

    var category:String = ""
    val categoryId = MutableLiveData<Int>()
    val posts = MutableLiveData<Any?>()
    val postsResult = Transformations.a(categoryId, PublisherMapper(this, 2))
    val loading = MutableLiveData<Boolean>()
    val favouriteStatus = MutableLiveData<Any?>()
    val userCreated = Transformations.a(loading, PublisherMapper(this, 1))
    val publisherPosts = MutableLiveData<Any?>()
    val alertShowing = MutableLiveData(false)
    val favouritesResult = Transformations.a(alertShowing, PublisherMapper(this,  0))

    /**
     * category is assigned before categoryId changes, so the mapper reading both sees the matching
     * publisher id.
     */
    fun selectCategory(newCategoryId: Int, category: String) {
        this.category = category
        this.categoryId.k(newCategoryId)
    }

}
