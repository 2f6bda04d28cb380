/*
 * Decides where a pretty-printer writes indentation while rendering a node tree. The render hooks
 * call needsSpace and isInline to choose whether to write an indent before a node, then write it
 * to the Output held in secondary using the settings held in level. preserveWhitespace is shared
 * state: it is turned on when an element with tag flag 64 opens and turned off when the last such
 * element closes, and while it is on no indentation is added. The hooks must run in document order
 * for this state to stay right.
 */
package dom;

import app.holder.TaggedHolder;

import internal.Output;
import internal.StringHelper;

public class SpacingFormatter extends TaggedHolder {

    public boolean preserveWhitespace;

    /**
     * Null and non-text nodes are never blank, so loops that skip blank text stop at them.
     */
    public static boolean isBlankText(HtmlNode node) {
        return node instanceof TextNode && StringHelper.isBlank(((TextNode) node).getText());
    }

    /**
     * Judges a node by tag flag bits, in order: br and flag 4 give true, flag 1 gives false, and a
     * parent of type LaunchConfigContinuation gives true.
     */
    public boolean isInline(HtmlNode node) {
        HtmlElement element;
        HtmlElement child;
        int flags;
        int count;

        if (node == null || !(node instanceof HtmlElement))
            return false;

        element = (HtmlElement) node;
        if (element.isTagNamed("br"))
            return true;

        flags = element.tag.flags;
        if ((flags & 4) != 0)
            return true;
        if ((flags & 1) != 0)
            return false;
        if (element.parent instanceof LaunchConfigContinuation)
            return true;

        // only the first few element children are inspected
        child = element.firstElementChild();
        // Returns true at the first of up to five element children that has flag 4 or lacks flag
        // 1; an element with no element children, or five that all fail, gives false.
        for (count = 0; count < 5 && child != null; child = child.nextElementSibling(), count++) {
            flags = child.tag.flags;
            if ((flags & 4) != 0)
                return true;
            if ((flags & 1) == 0)
                return true;
        }

        return false;
    }

    /**
     * Returns false for null, for the primary node, while whitespace is preserved, and for blank
     * text; an inline node needs space straight away.
     */
    public boolean needsSpace(HtmlNode node) {
        HtmlElement parent;
        HtmlNode prev;
        int count;
        HtmlNode first;

        if (node == null)
            return false;
        if (node == primary)
            return false;
        if (preserveWhitespace)
            return false;
        if (isBlankText(node))
            return false;
        if (isInline(node))
            return true;

        prev = node.previousSibling();
        // Blank text siblings are skipped so the choice rests on the nearest real previous
        // sibling, which may end as null.
        while (true) {
            if (SpacingFormatter.isBlankText(prev)) {
                prev = prev.previousSibling();
            } else {
                break;
            }
        }
        if (isInline(prev))
            return true;

        parent = node.parent;
        // A null parent is not inline, so top-level nodes stop here, as do parents with tag flag
        // 8.
        if (!isInline(parent) || parent.tag.hasFlag(8))
            return false;

        first = parent.firstChild();
        count = 0;

        // The loop returns at the first non-text child among the first five; the answer depends
        // only on prev, being true when there is no previous sibling or it is an inline element or
        // a non-element, non-text node.
        for (; count < 5 && first != null; first = first.nextSibling(), count++) {
            if (!(first instanceof TextNode))
                return prev == null
                        || !(prev instanceof TextNode) && (isInline(prev) || !(prev instanceof HtmlElement));
        }

        return false;
    }

    public SpacingFormatter(Object primary, Object secondary, Object inner, int level) {
        super(primary, secondary, inner, level);
    }

    @Override
    public final void renderItem(HtmlElement element, int outline) {
        if (needsSpace(element)) {

            writeIndent(outline);
        }
        // The indent must be written before the start tag, so the element renders after the
        // needsSpace check.
        element.render((Output) secondary, (DeviceConfigContinuation) level);
        if (element.tag.hasFlag(64)) {
            // Turned on after the start tag, so the element's own indent is still written but its
            // content is left as it is.
            preserveWhitespace = true;
        }
    }

    @Override
    public final void renderOther(CacheEntry node, int outline) {

        if (needsSpace(node)) {
            writeIndent(outline);
        }

        node.render((Output) secondary, (DeviceConfigContinuation) level);
    }

    @Override
    public final void renderRow(HtmlElement element, int outline) {

        HtmlNode first;

        first = element.firstChild();

        // The end-tag indent follows the first non-blank child, not the element itself.
        while (SpacingFormatter.isBlankText(first)) {
            first = first.nextSibling();
        }

        if (needsSpace(first)) {
            writeIndent(outline);
        }

        element.renderEnd((Output) secondary, (DeviceConfigContinuation) level);

        // leaving a whitespace-preserving element: keep preserving only if an ancestor also preserves
        if (preserveWhitespace && element.tag.hasFlag(64)) {

            element = (HtmlElement) element.parent;

            while (element != null) {
                if ((element.tag.flags & 64) != 0) {
                    return;
                }
                element = (HtmlElement) element.parent;
            }

            // No enclosing element preserves whitespace, so normal indentation resumes after this
            // end tag.
            preserveWhitespace = false;
        }
    }

    @Override
    public final void renderSpan(TextNode node, int outline, int txt) {
        HtmlNode sibling;
        HtmlNode text;
        int mask = 0;

        // When whitespace is preserved the mask stays 0 and no indent is written.
        if (!preserveWhitespace) {

            mask = 4;

            if (isInline(node.parent)) {

                sibling = node.previousSibling();
                text = node.nextSibling();

                // Bit 8 is added when the previous sibling is null, or is an inline node that is
                // not text and needs space.
                if ((!(sibling instanceof HtmlElement) || isInline(sibling))
                        && (sibling == null || !(sibling instanceof TextNode) && needsSpace(sibling))) {
                    mask = 12;
                }

                // Bit 16 is added when there is no next sibling, when it needs space, or when the
                // next non-blank sibling is text starting with whitespace.
                if (text != null && (text instanceof TextNode || !needsSpace(text))) {
                    while (SpacingFormatter.isBlankText(text)) {
                        text = text.nextSibling();
                    }
                    if (text instanceof TextNode
                            && StringHelper.isWhitespace(((TextNode) text).getText().codePointAt(0))) {
                        mask |= 16;
                    }
                } else {
                    mask |= 16;
                }
            }

            // Only non-blank text inside an inline parent gets its own indent.
            if (!StringHelper.isBlank(node.getText()) && isInline(node.parent) && needsSpace(node)) {

                writeIndent(txt);
            }
        }

        super.renderSpan(node, mask, txt);
    }
}
