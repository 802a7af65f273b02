package message

/** A socket message before it is written: its type, attachment count, namespace, id and data. */
class EncodedMessage(
    @JvmField val type: Int,
    @JvmField val attachments: Int,
    @JvmField val namespace: String?,
    @JvmField val id: Int,
    @JvmField val data: Any?
) {
    override fun toString() = "EncodedMessage(type=$type, namespace=$namespace, id=$id)"
}
