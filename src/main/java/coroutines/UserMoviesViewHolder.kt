package coroutines

import kotlinx.coroutines.ThreadContextElement

/**
 * A coroutine context element that installs thread state (AccumulatorFunction counts and finds them).
 */
typealias UserMoviesViewHolder = ThreadContextElement<*>
