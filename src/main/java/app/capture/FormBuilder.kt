package app.capture

import app.api.FormDataBuilder

/**
 * Fills a "vision…" form: the form name and the device id, then the caller's parts.
 */
class FormBuilder(
    private val name: String,
    private val factory: FormDataBuilder,
    private val hasEndpointExtension: Boolean,
    private val builder: (io.ktor.client.request.forms.FormBuilder) -> Unit,
) : (io.ktor.client.request.forms.FormBuilder) -> Unit {
    override fun invoke(form: io.ktor.client.request.forms.FormBuilder) {
        form.append("name", name)
        form.append("device_id", factory.requestBuilder.deviceId())
        builder(form)
    }
}
