package app.remote2

/** A request for the home screen; the same request LiveData as [SyncLiveData] (mode 4: ott-countries). */
typealias RepositoryCall = SyncLiveData
