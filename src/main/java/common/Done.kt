package common

/** What a finished callback returns (kotlin.Unit), under the name the share callback returns it by. */
object Done {
    @JvmField
    val INSTANCE: Unit = Unit
}
