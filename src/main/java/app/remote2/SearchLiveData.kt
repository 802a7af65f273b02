package app.remote2

/** A search request: the same request LiveData as [PageLiveData] (stage 5: search, 10: searchAll). */
typealias SearchLiveData = PageLiveData
