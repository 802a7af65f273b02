package com.calvetec.newsfeedsdk.apicalls

import android.content.Context
import app.feed.callbacks.AppState
import app.model.ItemAdsModel
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R
import com.google.gson.annotations.SerializedName

/**
 * The feed's settings from the API (kept as JSON under "config_model" in the SDK's preferences):
 * the privacy policy's address and the report reasons, with the app's defaults until the API sent
 * its own; and whether the feed shows ads.
 */
class ApiConfig {

    class ConfigModel(
        @SerializedName("privacy_policy_url")
        var privacyPolicyUrl: String? = null,
        @SerializedName("report_posts_text")
        var reportPostsText: List<String> = ArrayList(),
        /** The native ad at the end of a post's page. */
        @SerializedName("post_detail_article_end_native")
        var postDetailArticleEndNative: ItemAdsModel = ItemAdsModel(),
    )

    fun getConfigModel(context: Context): ConfigModel {
        AppConfig.getInstance().initialize(context)
        val json = AppConfig.getInstance().getString("config_model")
        val model = if (json.isNullOrEmpty()) ConfigModel() else SocketCall.gson.fromJson(json, ConfigModel::class.java)
        if (model.reportPostsText.isEmpty()) {
            model.reportPostsText = context.resources.getStringArray(R.array.repost_reasons).toList()
        }
        return model
    }

    /** Ads show in the feed only when the SDK was told to show them. */
    fun checkShowAds(context: Context): Boolean = AppState.showAds
}
