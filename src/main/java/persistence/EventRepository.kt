package persistence

/** Where the transport's events wait until they are uploaded; the upload scheduler is handed one. */
interface EventRepository
