package databinding

/**
 * The cricket page's header views (PWACricketActivity fills them after looking each one up): the
 * back button and the interest's title.
 */
class ActivityPwaCricketBinding {
    var backButton: Any? = null
    var interest: Any? = null
}
