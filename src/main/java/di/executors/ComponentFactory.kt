package di.executors

/** Firebase's component factory, for components of any type. */
typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any>
