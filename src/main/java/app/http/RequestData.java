/*
 * Read-only view of a request; by default its g() value is taken from the client.
 */
package app.http;

import nd.m0_2;
import nd.v_2;
import nd.x_2;

import qg.y_2;

public interface RequestData extends v_2, y_2 {
    yc.d_2 getClient();

    ud.d_2 getAttributes();

    x_2 getMethod();

    m0_2 getUrl();

    @Override
    default tf.h g() {
        return getClient().g();
    }
}
