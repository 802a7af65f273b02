package app.entities

/**
 * One row of the Room table `Favourites` (schema in storage/LiveTvDbOpenHelper): a favourite movie (type 1),
 * series (2), publisher (3) or post (4). Callers set the columns under the other names below as well.
 */
class CachedPost {
    var favId: Int = 0
    var itemId: String = ""
    var title: String = ""
    var desc: String = ""
    var thumbnail: String = ""
    var largeThumbnail: String = ""
    var smallThumbnail: String = ""
    var posterLink: String = ""
    var videoUrl: String = ""
    var platform: String = ""
    var duration: Int = 0
    var tagsList: String = ""
    var actorsList: String = ""
    var directorsList: String = ""
    var type: Int = 0

    // The item's id: movie, series, post or publisher key.
    var id: String
        get() = itemId
        set(value) { itemId = value }
    var keyId: String
        get() = itemId
        set(value) { itemId = value }
    var seriesId: String
        get() = itemId
        set(value) { itemId = value }

    // A post's caption and a publisher's user name are its title.
    var caption: String
        get() = title
        set(value) { title = value }
    var username: String
        get() = title
        set(value) { title = value }

    var description: String
        get() = desc
        set(value) { desc = value }

    // Images: a publisher's profile picture is its thumbnail.
    var thumbnailUrl: String
        get() = thumbnail
        set(value) { thumbnail = value }
    var profilePicUrl: String
        get() = thumbnail
        set(value) { thumbnail = value }
    val imageUrl: String
        get() = thumbnail
    var posterUrl: String
        get() = posterLink
        set(value) { posterLink = value }

    // A post's shortcode is its video link.
    var url: String
        get() = videoUrl
        set(value) { videoUrl = value }
    var shortcode: String
        get() = videoUrl
        set(value) { videoUrl = value }

    var tags: String
        get() = tagsList
        set(value) { tagsList = value }
    var categories: String
        get() = tagsList
        set(value) { tagsList = value }
    var actors: String
        get() = actorsList
        set(value) { actorsList = value }
    var directors: String
        get() = directorsList
        set(value) { directorsList = value }

    var kind: Int
        get() = type
        set(value) { type = value }
    var itemType: Int
        get() = type
        set(value) { type = value }
    var postType: Int
        get() = type
        set(value) { type = value }

    // Setter calls as some callers write them (JVM names apart from the properties' own setters).
    fun setMovieId(value: String) { itemId = value }
    var movieId: String
        get() = itemId
        @JvmName("assignMovieId") set(value) { itemId = value }
    @JvmName("putTitle")
    fun setTitle(value: String) { title = value }
    @JvmName("putThumbnail")
    fun setThumbnail(value: String) { thumbnail = value }
    @JvmName("putPlatform")
    fun setPlatform(value: String) { platform = value }
}
