package app.api;

import app.adb.AdbService;
import app.capture.FormBuilder;
import app.core.LazyProvider;
import app.di.ProducerTask;
import app.provider.AppInfoProvider;
import app.provider.CookieStore;
import app.provider.SessionStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.o_2;
import nd.q_2;
import nd.r_2;
import nd.s_2;
import nd.u_2;

/**
 * turns the entries a FormBuilder collects into form parts, one per entry, in collection order
 */
public final class FormDataBuilder implements VisionApiFactory {

    public final AppInfoProvider requestBuilder;
    public final AdbService httpClientFactory;
    public final CookieStore cookieStore;
    public final SessionStore sessionStore;
    public final jh.d_2 dispatcher;

    public FormDataBuilder(
            AppInfoProvider requestBuilder,
            AdbService httpClientFactory,
            CookieStore cookieStore,
            SessionStore sessionStore,
            jh.d_2 jsonParser
    ) {
        this.requestBuilder = requestBuilder;
        this.httpClientFactory = httpClientFactory;
        this.cookieStore = cookieStore;
        this.sessionStore = sessionStore;
        this.dispatcher = jsonParser;
    }

    public final jd.g_2 buildFormData(
            String name,
            boolean hasEndpointExtension,
            eg.l_2 builder
    ) {
        // FormBuilder gets this instance, the extension flag and the caller's builder
        FormBuilder formBuilder = new FormBuilder(name, this, hasEndpointExtension, builder);
        jd.a_2 collector = new jd.a_2();
        formBuilder.invoke(collector);

        Object[] parts = (jd.d_2[]) collector.a.toArray(new jd.d_2[0]);
        // parts are iterated from a copy of the collected array
        Object[] copy = Arrays.copyOf(parts, parts.length);

        ArrayList list = new ArrayList();
        for (int i = 0; i < copy.length; ++i) {
            jd.d_2 formKit = (jd.d_2) copy[i];
            String key = formKit.a;
            Object value = formKit.b;
            q_2 contentType = formKit.c;
            r_2 headerBuilder = new r_2(0);
            List headerNames = u_2.a;

            // the key goes through o_2.b only when o_2.a holds for it; otherwise it is used as is
            headerBuilder.f("Content-Disposition", "form-data; name=" + (
                    (o_2.a(key)) ? o_2.b(key) : key
            ));
            headerBuilder.g(contentType);

            Object part = null;

            // strings, numbers and booleans all become text parts, e.g. 42 is sent as "42" and
            // true as "true"
            if (value instanceof String) {
                String contents = (String) value;
                LazyProvider content = new LazyProvider(3);
                s_2 headers = headerBuilder.o();
                part = new qd.h(contents, content, headers);
            } else if (value instanceof Number) {
                String contents = value.toString();
                LazyProvider content = new LazyProvider(3);
                s_2 headers = headerBuilder.o();
                part = new qd.h(contents, content, headers);
            } else if (value instanceof Boolean) {
                String contents = String.valueOf(((Boolean) value).booleanValue());
                LazyProvider content = new LazyProvider(3);
                s_2 headers = headerBuilder.o();
                part = new qd.h(contents, content, headers);
            } else if (value instanceof byte[]) {
                // byte arrays declare their length, e.g. a 1024-byte array gives Content-Length
                // 1024
                headerBuilder.f("Content-Length", String.valueOf(((byte[]) value).length));

                jd.c_2 block = new jd.c_2(0, value);
                LazyProvider content = new LazyProvider(3);
                s_2 headers = headerBuilder.o();
                part = new qd.g_2(block, content, headers);
            } else if (value instanceof bh.i_2) {
                // only bh.a_2 values get a Content-Length; other bh.i_2 values are sent without
                // one
                if (value instanceof bh.a_2) {
                    headerBuilder.f("Content-Length", String.valueOf(lg.n_2.v((bh.i_2) value)));
                }

                jd.c_2 block1 = new jd.c_2(1, value);
                jd.c_2 block2 = new jd.c_2(2, value);
                s_2 headers = headerBuilder.o();
                part = new qd.g_2(block1, block2, headers);
            } else if (value instanceof jd.e_2) {
                jd.e_2 binaryData = (jd.e_2) value;
                // binaryData.a must be non-null, since longValue on null throws
                // NullPointerException
                headerBuilder.f("Content-Length", String.valueOf(binaryData.a.longValue()));

                ProducerTask block = binaryData.b;
                LazyProvider content = new LazyProvider(3);
                s_2 headers = headerBuilder.o();
                part = new qd.g_2(block, content, headers);
            } else {
                // any other type, including a null value, aborts the whole build
                String message = ("Unknown form content type: " + value).toString();
                throw new IllegalStateException(message);
            }

            list.add((qd.i_2) part);
        }

        return new jd.g_2(list);
    }

}
