package billing

/** What a class's XML schema says of one of its members: whether the member must be present. */
interface ConversionSchema {
    fun isEnabled(): Boolean
}
