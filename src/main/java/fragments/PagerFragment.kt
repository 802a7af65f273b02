package fragments

import I.ImpressionRecord

/**
 * A feed page of a pager, as its impression listener (A_2 of kind 5) reads it: the feed it shows, its tag in the
 * pager, and the impressions kept and the ids already counted.
 */
interface PagerFragment {
    val feedType: String?
    val pagerTag: String
    val storedImpressions: ArrayList<ImpressionRecord>
    val sentImpressions: HashMap<String, Boolean>
}
