/*
 * Builds a multipart form-data request body for Ktor. buildFormData creates an
 * app.capture.FormBuilder from the form name, this instance, the extension flag and the caller's
 * block, and invokes it with a Ktor form collector. It then turns each collected FormPart into a
 * PartData whose headers start with Content-Disposition carrying the part key. Strings, numbers
 * and booleans become text items, while byte arrays, kotlinx-io sources and InputProviders become
 * binary items, with Content-Length when the size is known. The five constructor arguments are
 * stored in public fields and are not read by buildFormData directly.
 */
package app.api;

import app.adb.AdbService;
import app.capture.FormBuilder;
import io.ktor.client.request.forms.FormPart;
import io.ktor.client.request.forms.InputProvider;
import appinfo.AppInfoProvider;
import app.provider.CookieStore;
import app.provider.SessionStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.ktor.http.HeaderValueWithParametersKt;
import io.ktor.http.Headers;
import io.ktor.http.HeadersBuilder;
import io.ktor.http.content.PartData;
import io.ktor.http.HttpHeaders;
import io.ktor.client.request.forms.MultiPartFormDataContent;
import io.ktor.utils.io.core.ByteReadPacketKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.io.Buffer;
import kotlinx.io.Source;

public final class FormDataBuilder implements VisionApiFactory {

    public final AppInfoProvider requestBuilder;
    public final AdbService httpClientFactory;
    public final CookieStore cookieStore;
    public final SessionStore sessionStore;
    public final kotlinx.serialization.json.Json dispatcher;

    public FormDataBuilder(
            AppInfoProvider requestBuilder,
            AdbService httpClientFactory,
            CookieStore cookieStore,
            SessionStore sessionStore,
            kotlinx.serialization.json.Json jsonParser
    ) {
        this.requestBuilder = requestBuilder;
        this.httpClientFactory = httpClientFactory;
        this.cookieStore = cookieStore;
        this.sessionStore = sessionStore;
        this.dispatcher = jsonParser;
    }

    public final MultiPartFormDataContent buildFormData(
            String name,
            boolean hasEndpointExtension,
            Function1 builder
    ) {
        // The app-level builder is given this instance; only the parts in the collector after
        // invoke returns are converted.
        FormBuilder formBuilder = new FormBuilder(name, this, hasEndpointExtension, builder);
        io.ktor.client.request.forms.FormBuilder collector = new io.ktor.client.request.forms.FormBuilder();
        formBuilder.invoke(collector);

        Object[] parts = collector.build().toArray(new FormPart[0]);
        Object[] copy = Arrays.copyOf(parts, parts.length);

        ArrayList list = new ArrayList();
        // Parts are converted in collector order, one PartData each.
        for (int i = 0; i < copy.length; ++i) {
            FormPart formKit = (FormPart) copy[i];
            String key = formKit.getKey();
            Object value = formKit.getValue();
            Headers contentType = formKit.getHeaders();
            HeadersBuilder headerBuilder = new HeadersBuilder();
            List headerNames = HttpHeaders.INSTANCE.getUnsafeHeadersList();

            // the key is quoted only when it needs quoting; otherwise it is used as is
            headerBuilder.append("Content-Disposition", "form-data; name=" + (
                    HeaderValueWithParametersKt.escapeIfNeeded(key)
            ));
            // The part's own headers are added after Content-Disposition, so both end up on the
            // part.
            headerBuilder.appendAll(contentType);

            Object part = null;

            if (value instanceof String) {
                String contents = (String) value;
                // Text values hold no resource, so both callbacks do nothing.
                Function0 content = () -> Unit.INSTANCE;
                Headers headers = headerBuilder.build();
                part = new PartData.FormItem(contents, content, headers, release -> Unit.INSTANCE);
            } else if (value instanceof Number) {
                // Numbers are sent through toString, so 42L becomes "42".
                String contents = value.toString();
                Function0 content = () -> Unit.INSTANCE;
                Headers headers = headerBuilder.build();
                part = new PartData.FormItem(contents, content, headers, release -> Unit.INSTANCE);
            } else if (value instanceof Boolean) {
                // Booleans are sent as "true" or "false".
                String contents = String.valueOf(((Boolean) value).booleanValue());
                Function0 content = () -> Unit.INSTANCE;
                Headers headers = headerBuilder.build();
                part = new PartData.FormItem(contents, content, headers, release -> Unit.INSTANCE);
            } else if (value instanceof byte[]) {
                // Example: a 1024-byte array gets Content-Length 1024, and each read wraps the
                // whole array from offset 0.
                headerBuilder.append("Content-Length", String.valueOf(((byte[]) value).length));

                Function0 block = () -> ByteReadPacketKt.ByteReadPacket((byte[]) value, 0, ((byte[]) value).length);
                Function0 content = () -> Unit.INSTANCE;
                Headers headers = headerBuilder.build();
                part = new PartData.BinaryItem(block, content, headers, release -> Unit.INSTANCE);
            } else if (value instanceof Source) {
                // only Buffer values get a Content-Length; other Source values are sent without
                // one
                if (value instanceof Buffer) {
                    headerBuilder.append("Content-Length", String.valueOf(((Buffer) value).getSize()));
                }

                // Reading goes through peek, so each read sees the unconsumed data without
                // advancing the original source; the second callback closes the source.
                Function0 block1 = () -> ((Source) value).peek();
                Function0 block2 = () -> { ((Source) value).close(); return Unit.INSTANCE; };
                Headers headers = headerBuilder.build();
                part = new PartData.BinaryItem(block1, block2, headers, release -> Unit.INSTANCE);
            } else if (value instanceof InputProvider) {
                InputProvider binaryData = (InputProvider) value;
                // Content-Length is sent only when the provider declares a size
                if (binaryData.getSize() != null) {
                    headerBuilder.append("Content-Length", String.valueOf(binaryData.getSize().longValue()));
                }

                // The provider's own block is reused as the read callback.
                Function0 block = binaryData.getBlock();
                Function0 content = () -> Unit.INSTANCE;
                Headers headers = headerBuilder.build();
                part = new PartData.BinaryItem(block, content, headers, release -> Unit.INSTANCE);
            } else {
                // Any other type, including a null value, stops the build with
                // IllegalStateException naming the value.
                String message = ("Unknown form content type: " + value).toString();
                throw new IllegalStateException(message);
            }

            list.add((PartData) part);
        }

        // A fresh random boundary for each body; the same string goes into the Content-Type
        // boundary parameter so the receiver can split the parts.
        String boundary = java.util.UUID.randomUUID().toString();
        return new MultiPartFormDataContent(list, boundary, io.ktor.http.ContentType.MultiPart.INSTANCE.getFormData().withParameter("boundary", boundary));
    }

}
