/*
 * Wraps a list of ImpressionRecord entries in one impressions_list property.
 */
package app.model

import androidx.annotation.Keep
import I.ImpressionRecord

@Keep
data class ImpressionsListModel(
    val impressions_list:  List<ImpressionRecord>
)
