package dispatch

/** Where a settings request's work runs. */
class WorkContext
