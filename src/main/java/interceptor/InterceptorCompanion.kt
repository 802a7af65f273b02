package interceptor

/** The companion of the network-inspector interceptor; the app holds it and calls nothing on it. */
class InterceptorCompanion
