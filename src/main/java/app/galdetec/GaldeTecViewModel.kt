/*
 * Holds the publisher screen's state as LiveData. Three trigger values (categoryId, loading and
 * alertShowing) each feed a switchMap that builds a new PublisherMapper request every time the
 * trigger is set, while that result is observed.
 */
package app.galdetec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import app.errors2.ErrorViewModel
import com.pellenex.freelivetv.movies.models.PublisherFavourite
import com.pellenex.freelivetv.movies.room.LiveTvDb

class GaldeTecViewModel : ErrorViewModel ()  {
    lateinit var liveTvDb: LiveTvDb
    /**
     * This is set in the add-favourite click branch and read by PublisherMapper kind 1, so it must
     * be set before loading changes.
     */
    lateinit var publisherFavouriteBody: PublisherFavourite
    // The request messages ("Unauthorized request", ...), as the publisher screen observes them.
    val errorMessage13: MutableLiveData<String>
        get() = errorMessage

    init {
        // Constructed and discarded
        MutableLiveData<Any?>()
    }

    var category:String = ""
    val categoryId = MutableLiveData<Int>()
    val posts = MutableLiveData<Any?>()
    /**
     * Example: selectCategory(2, key) sets category to key and categoryId to 2, so PublisherMapper
     * kind 2 requests page 2 for that key.
     */
    val postsResult = categoryId.switchMap { PublisherMapper(this, 2).invoke(it) as LiveData<Any?> }
    val loading = MutableLiveData<Boolean>()
    val favouriteStatus = MutableLiveData<Any?>()
    val userCreated = loading.switchMap { PublisherMapper(this, 1).invoke(it) as LiveData<Any?> }
    val publisherPosts = MutableLiveData<Any?>()
    val alertShowing = MutableLiveData(false)
    val favouritesResult = alertShowing.switchMap { PublisherMapper(this,  0).invoke(it) as LiveData<Any?> }

    fun selectCategory(newCategoryId: Int, category: String) {
        this.category = category
        this.categoryId.value = newCategoryId
    }

}
