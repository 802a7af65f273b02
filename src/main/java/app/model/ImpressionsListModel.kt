package app.model

import androidx.annotation.Keep

@Keep
data class ImpressionsListModel(
    val impressions_list:  List<AlertViewCallback>
)
