package app.queue

/**
 * The state AccumulatorFunction's third rule passes through unchanged.
 */
class FoldState
