/*
 * Ktor HttpClient configuration block with two modes, chosen by kind. With kind 0 the argument is
 * an HttpClientConfig, and the block installs timeout, content negotiation, default request and
 * redirect plugins. Content negotiation is configured by a second instance of this class with kind
 * 1. Any other kind treats the argument as a ContentNegotiationConfig and registers the stored
 * Json as the application/json converter. Both modes return Unit.
 */
package app.api;

import app.wifi.WifiModuleLambda;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.HttpRedirectKt;
import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.http.ContentType;
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.Json;

public final class HttpClientPlugin implements Function1<Object, Object> {

    public final int kind;
    public final Json plugin;

    public HttpClientPlugin(Json plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object source) {
        int kind = this.kind;
        Object result = Unit.INSTANCE;
        Json plugin = this.plugin;
        switch (kind) {
            case 0: {
                HttpClientConfig client = (HttpClientConfig) source;

                client.install(HttpTimeoutKt.getHttpTimeout(), new x3.w_2(3));
                // The same Json is passed on, so JSON bodies use the settings this instance was
                // built with.
                client.install(ContentNegotiationKt.getContentNegotiation(), new HttpClientPlugin(plugin, 1));
                client.install(DefaultRequest.Plugin, new WifiModuleLambda(25));
                client.install(HttpRedirectKt.getHttpRedirect(), new WifiModuleLambda(26));

                break;
            }
            default: {
                // Any kind other than 0 needs a ContentNegotiationConfig argument, or this cast
                // throws.
                ContentNegotiationConfig plugin2 = (ContentNegotiationConfig) source;

                ContentType contentType = ContentType.Application.INSTANCE.getJson();

                KotlinxSerializationConverter converter = new KotlinxSerializationConverter(plugin);
                // register picks the JSON matcher for application/json
                plugin2.register(contentType, converter, c -> Unit.INSTANCE);
                break;
            }
        }

        return result;
    }

}
