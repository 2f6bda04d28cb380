/*
 * Models an XML-style declaration or bang node, such as <?xml ...?> or <!DOCTYPE ...>, in the DOM
 * tree. The isBang flag chosen at construction decides which opening and closing marks render
 * writes. The stored text comes first, followed by the node's attributes as key="value" pairs,
 * with values encoded through EventUploader. Cloning and toString reuse the shared CacheEntry and
 * node machinery.
 */
package dom;

import internal.Output;

public final class DeclarationNode extends CacheEntry {

    public DeclarationNode(String data, boolean isBang) {
        super(data);
        this.isBang = isBang;
    }

    @Override
    public final Object clone() {
        // The shared cloneNode copies the fields, so the result is still a DeclarationNode and
        // keeps isBang.
        return (DeclarationNode) super.cloneNode();
    }

    @Override
    public final HtmlNode cloneNode() {
        return (DeclarationNode) super.cloneNode();
    }

    @Override
    public final String toString() {
        return outerHtml();
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    public final boolean isBang;

    @Override
    public final void render(final Output appendee, final DeviceConfigContinuation setting) {

        // With isBang true the output is <!text ...>; otherwise it is <?text ...?>. For text "xml"
        // with version=1.0 this writes <?xml version="1.0"?>.
        final boolean isBang = this.isBang;

        appendee.append("<")
            .append(isBang ? "!" : "?")
            .append(getText());

        final Attributes attributes = attributes();
        final androidx.datastore.preferences.protobuf.e_2 iterator =
                new androidx.datastore.preferences.protobuf.e_2(attributes);

        while (iterator.hasNext()) {

            final Attribute att = (Attribute) iterator.next();
            final String key = att.key;
            final String val = att.value == null ? "" : att.value;

            // An attribute keyed "#declaration" matches the node name and is left out of the
            // output.
            if (key.equals("#declaration") == false) {
                appendee.appendChar(' ');
                appendee.append(key);
                // Attributes with an empty or null value are written as a bare key, without = and
                // quotes.
                if (!val.isEmpty()) {
                    appendee.append("=\"");
                    // Mode 2 is the encoding passed for attribute values, while TextNode passes 1
                    // for body text.
                    EventUploader.encodeText(appendee, val, setting, 2);
                    appendee.appendChar('\"');
                }
            }
        }

        appendee.append(isBang ? "" : "?").append(">");
    }
}
