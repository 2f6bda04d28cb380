/*
 * Reason codes for an unsubscribe acknowledgement, each carrying its numeric MQTT code, which a
 * returns. VALUES holds values() once, which avoids the new array each values() call creates.
 */
package mqtt.reasoncode;

import nb.c_2;

public enum UnsubscribeReasonCode implements c_2 {

    SUCCESS(0x00),
    NO_SUBSCRIPTIONS_EXISTED(0x11),
    UNSPECIFIED_ERROR(0x80),
    IMPLEMENTATION_SPECIFIC_ERROR(0x83),
    NOT_AUTHORIZED(0x87),
    TOPIC_FILTER_INVALID(0x8F),
    PACKET_IDENTIFIER_IN_USE(0x91);

    public static final UnsubscribeReasonCode[] VALUES = values();

    public final int code;

    UnsubscribeReasonCode(final int code) {
        this.code = code;
    }

    @Override
    public final int a() {
        return this.code;
    }
}
