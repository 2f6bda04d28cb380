/*
 * An element whose start and end rendering write nothing, so it adds no markup of its own to the
 * output.
 */
package dom;

import internal.Output;

import parser.Tag;

public final class EmptyNode extends HtmlElement {

    @Override
    public final void renderEnd(final Output appendee, final DeviceConfigContinuation settings) {
    }

    @Override
    public final void render(final Output appendee, final DeviceConfigContinuation settings) {
    }

    public EmptyNode(final Tag tag, final String baseUri, final Attributes attributes) {
        super(tag, baseUri, attributes);
    }
}
