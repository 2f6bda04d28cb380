/*
 * Marks a packet as a PUBACK by supplying that type by default.
 */
package mqtt;

import message.Packet;
import message.PacketType;

/**
 * PubAck
 */
public interface PubAckPacket extends Packet {

    @Override
    default PacketType getType() {
        return PacketType.PUBACK;
    }

}
