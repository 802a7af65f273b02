package sharing

/** Shares the short link a dynamic-link build returned: the share case of [app.lambdas.SwitchLambda]. */
typealias ShareLinkCallback = app.lambdas.SwitchLambda
