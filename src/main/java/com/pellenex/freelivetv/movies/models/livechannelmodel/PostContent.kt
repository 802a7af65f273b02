/*
 * Immutable post record made Parcelable by @Parcelize, so it can go into a Bundle or Intent;
 * postUri is its only nullable field.
 */
package com.pellenex.freelivetv.movies.models.livechannelmodel

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PostContent(
    val caption: String,
    val description: String,
    val platform_dislikesCount: Double,
    val platform_likesCount: Double,
    val platform_videoLink: String,
    val postUri: String?,
    val shortcode: String
) : Parcelable
