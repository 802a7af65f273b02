package app.navigation

/** Handed to PostDetailsRunnable's notification-route form beside the router; not called there. */
interface RouteListener
