/*
 * Request bound to a client, built from fields of a y6.c_2 builder: h gives the method, g the URL,
 * i the body and l the attributes. The references are taken once in the constructor, so later
 * reassignment of those builder fields does not reach this wrapper.
 */
package app.http;

import nd.m0_2;
import nd.q_2;
import nd.s_2;
import nd.x_2;

public final class RequestWrapper implements RequestData {
    public final yc.d_2 client;
    public final s_2 requestBody;
    public final ud.d_2 requestAttributes;
    public final x_2 requestMethod;
    public final m0_2 requestUrl;

    public RequestWrapper(yc.d_2 client, y6.c_2 builder) {
        this.client = client;
        this.requestMethod = (x_2) builder.h;
        this.requestUrl = (m0_2) builder.g;
        this.requestBody = (s_2) builder.i;
        this.requestAttributes = (ud.d_2) builder.l;
    }

    /**
     * a() hands out the body taken from builder.i.
     */
    @Override
    public final q_2 a() {
        return this.requestBody;
    }

    @Override
    public final yc.d_2 getClient() {
        return this.client;
    }

    /**
     * Overrides the interface default with the same delegation to the client.
     */
    @Override
    public final tf.h g() {
        return this.client.g();
    }

    @Override
    public final ud.d_2 getAttributes() {
        return this.requestAttributes;
    }

    @Override
    public final x_2 getMethod() {
        return this.requestMethod;
    }

    @Override
    public final m0_2 getUrl() {
        return this.requestUrl;
    }
}
