/*
 * An unsubscribe acknowledgement whose four constructor values go unchanged to the base class.
 * Equality compares the base fields c, d and f. hashCode uses the base d() result, and toString
 * shows f as the reason codes plus text built from the base c() value.
 */
package mqtt.unsuback;

import eb.q_2;

import java.util.Objects;

import ma.f_2;

import y9.g_2;
import y9.i_2;

public final class MqttUnsubAck extends f_2 implements nb.a_2 {

    public MqttUnsubAck(int reasonCode, final q_2 header, final i_2 body, final g_2 properties) {
        super(reasonCode, header, body, properties);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MqttUnsubAck)) {
            return false;
        }
        final MqttUnsubAck that = (MqttUnsubAck) other;
        // d is compared with Objects.equals, so it may be null; c and f are called directly, so
        // they must not be null.
        return this.c.equals(that.c) && Objects.equals(this.d, that.d) && this.f.equals(that.f);
    }

    @Override
    public final nb.b_2 getType() {
        return nb.b_2.UNSUBACK;
    }

    @Override
    public int hashCode() {
        return this.d();
    }

    @Override
    public String toString() {
        String attributes = "reasonCodes=" + this.f + db.b_2.i(super.c());
        return "MqttUnsubAck{" + attributes + "}";
    }
}
