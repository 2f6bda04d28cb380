package app.api;

import config.ConfigSource;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HttpMethod;
import io.ktor.http.URLParserKt;

/** Builds the request of the HTTP update poll (PreferencesMigrationContinuation kind 0). */
public final class RequestFactory {

    /** Setting that points the app at a backend: the base URL, ending in '/'. */
    public static final String BASE_URL_PROPERTY = "app.apiBaseUrl";

    // The $default form the poll calls as create(config, null, 5): no body, so an empty POST to
    // <base URL>update; the config source does not change the request.
    public static HttpRequestBuilder create(ConfigSource config, Object body, int mask) {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.setMethod(HttpMethod.Companion.getPost());
        URLParserKt.takeFrom(builder.getUrl(), System.getProperty(BASE_URL_PROPERTY, "https://api.backend.example/") + "update");
        return builder;
    }
}
