package com.calvetec.newsfeedsdk.model.feeds

/** A feed answer, as the feed listeners take it: the same class as [FeedsResponse]. */
typealias GetFeedsResponse = FeedsResponse
