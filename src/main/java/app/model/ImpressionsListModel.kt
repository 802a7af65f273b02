package app.model

import androidx.annotation.Keep
import I.ImpressionRecord as AlertViewCallback

@Keep
data class ImpressionsListModel(
    val impressions_list:  List<AlertViewCallback>
)
