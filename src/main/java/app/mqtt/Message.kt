package app.mqtt

/**
 * Equality and hash code depend on the payload only, not on the raw bytes.
 */
data class Message<T : com.google.protobuf.AbstractMessageLite<*, *>>(val raw: ByteArray, val payload: T?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message<*>
        // Two messages with null payloads compare equal, and hash to 0.
        return payload == other.payload
    }
    override fun hashCode(): Int = payload?.hashCode() ?: 0
}
