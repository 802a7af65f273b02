package app.base

/**
 * Base of the static file helpers (app.io.FileUtils).
 */
abstract class BaseUtils
