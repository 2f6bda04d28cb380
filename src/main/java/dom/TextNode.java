/*
 * A DOM text node whose render writes its text through EventUploader in encoding mode 1. Cloning
 * and toString go through the shared CacheEntry node machinery, and a static helper checks whether
 * a builder ends in a space.
 */
package dom;

import internal.Output;

public class TextNode extends CacheEntry {

    public TextNode copyText() {
        // The shared cloneNode copies the fields, so the cast to TextNode holds, and clone and
        // cloneNode both return through here.
        return (TextNode) super.cloneNode();
    }

    @Override
    public Object clone() {
        return copyText();
    }

    @Override
    public HtmlNode cloneNode() {
        return copyText();
    }

    @Override
    public final String toString() {
        return outerHtml();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    public TextNode(String text) {
        super(text);
    }

    @Override
    public void render(final Output appendee, final DeviceConfigContinuation setting) {

        EventUploader.encodeText(appendee, getText(), setting, 1);
    }

    /**
     * Only the space character counts; an empty builder or one ending in a tab or newline gives
     * false.
     */
    public static boolean endsWithSpace(StringBuilder builder) {
        return builder.length() != 0
                && builder.charAt(builder.length() - 1) == ' ';
    }
}
