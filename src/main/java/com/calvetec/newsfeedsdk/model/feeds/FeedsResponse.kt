package com.calvetec.newsfeedsdk.model.feeds

import com.google.gson.annotations.SerializedName

/**
 * A page of a feed: its cards, where ads go, and for a publisher's page the publisher's details.
 */
class FeedsResponse(
    @SerializedName("cards")
    var cards: List<Card> = ArrayList(),
    @SerializedName("ad_placement")
    var adPlacement: List<Int> = arrayListOf(6),
    @SerializedName("next_offset")
    var nextOffset: Long = 0,
    @SerializedName("publisher_name")
    var publisherName: String? = null,
    @SerializedName("publisher_profile_pic")
    var publisherProfilePic: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("contact_us")
    var contactUs: String? = null,
    @SerializedName("followers")
    var followers: Long? = 0,
    @SerializedName("is_following")
    var isFollowing: Boolean = false,
)
