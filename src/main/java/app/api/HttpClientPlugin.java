package app.api;

import app.wifi.WifiModuleLambda;

import dd.l1_2;
import dd.p0_2;

/**
 * kind 0 installs four plugins on a client; any other kind registers a response converter
 */
public final class HttpClientPlugin implements eg.l_2 {

    public final int kind;
    public final jh.d_2 plugin;

    public HttpClientPlugin(jh.d_2 plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object source) {
        int kind = this.kind;
        Object result = pf.w_2.a;
        jh.d_2 plugin = this.plugin;
        switch (kind) {
            case 0: {
                xc.c_2 client = (xc.c_2) source;

                client.a(l1_2.b, new x3.w_2(3));
                // the nested instance carries the same plugin and runs the converter branch
                client.a(fd.i_2.d, new HttpClientPlugin(plugin, 1));
                client.a(dd.j_2.b, new WifiModuleLambda(25));
                client.a(p0_2.d, new WifiModuleLambda(26));

                break;
            }
            default: {
                fd.c_2 plugin2 = (fd.c_2) source;

                int ignored = td.b_2.a;
                nd.h contentType = nd.c_2.c;

                sd.h converter = new sd.h(plugin);
                // fd.k_2.f is used when the content type matches itself, otherwise a matcher
                // wrapping it
                nd.i_2 matcher = contentType.n(contentType)
                        ? fd.k_2.f
                        : new r7.c_2(25, contentType);
                fd.b_2 responseConverter = new fd.b_2(converter, contentType, matcher);

                plugin2.b.add(responseConverter);
                break;
            }
        }

        // always returns pf.w_2.a, whichever kind ran
        return result;
    }

}
