package app.api;

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper;

import io.ktor.client.HttpClient;

/**
 * The Vision API in the form Ktorfit generates, on its own client (ServiceDefinitions 22); no
 * endpoint of it is called in the app.
 */
public final class VisionApi {
    public final String _baseUrl;
    public final HttpClient _httpClient;
    public final KtorfitConverterHelper converterHelper;

    public VisionApi(String _baseUrl, HttpClient _httpClient, KtorfitConverterHelper converterHelper) {
        this._baseUrl = _baseUrl;
        this._httpClient = _httpClient;
        this.converterHelper = converterHelper;
    }
}
