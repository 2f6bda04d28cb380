package dom;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over every node of a given class in a subtree, in document order, starting with the
 * start node if it matches. hasNext and next both call advance, which fills nextNode with the next
 * match and leaves it cached until next hands it out, so repeated hasNext calls do not skip nodes.
 * remove detaches the node last returned, and advance notices the detachment and continues from
 * the node returned before it.
 */
public final class FilteredNodeIterator implements Iterator {

    public final Class type;
    /**
     * The pending match; null means it has not been computed yet or the walk is over.
     */
    public HtmlNode nextNode;
    public HtmlNode current;
    public HtmlNode previous;
    public HtmlNode root;
    /**
     * Despite the name, it holds the parent of the last returned node; a non-null value here
     * alongside a now-null parent shows the node was removed.
     */
    public HtmlNode nextSibling;

    public FilteredNodeIterator(HtmlNode start, Class type) {
        this.type = type;
        if (type.isInstance(start)) {
            this.nextNode = start;
        }
        current = start;
        previous = start;
        root = start;
        nextSibling = start.parent();
    }

    @Override
    public final boolean hasNext() {
        // advance returns at once when a match is already cached, so calling hasNext again is
        // harmless.
        advance();

        return nextNode != null;
    }

    @Override
    public final Object next() {
        HtmlNode next;

        advance();

        next = nextNode;

        if (next == null)
            throw new NoSuchElementException();
        previous = current;
        current = next;
        nextSibling = next.parent();
        // Clearing the cache forces the next call to advance to search past this node.
        nextNode = null;

        return next;
    }

    @Override
    public final void remove() {
        HtmlNode current = this.current;
        // Removing a node with no parent does nothing.
        HtmlNode parent = current.parent;

        if (parent != null)
            parent.removeChild(current);
    }

    // Walks the tree below root in document order until a node of the requested type is found.
    public final void advance() {
        HtmlNode node;
        HtmlNode found;

        if (nextNode != null) {
            return;
        }

        // the last returned node has been removed, so continue from the one before it
        if (nextSibling != null && current.parent == null) {
            // Restarting from the removed node would lose its position in the tree, since it no
            // longer has a parent or siblings.
            current = previous;
        }

        node = current;
        while (true) {
            found = null;

            // Pre-order steps: first child, then next sibling, then the sibling of the nearest
            // ancestor that has one. Under root A with children B (which holds C) and D, the order
            // after A is B, C, D.
            if (node.childNodeSize() > 0) {
                node = (HtmlNode) node.childNodes().get(0);
            } else if (root == node) {
                node = null;
            } else if (node.nextSibling() == null) {
                do {
                    node = node.parent();
                    if (node == null) {
                        nextNode = found;
                        return;
                    }
                    // The climb stops at root, so siblings of root and of its ancestors are never
                    // visited.
                    if (root == node) {
                        nextNode = found;
                        return;
                    }
                } while (node.nextSibling() == null);
                node = node.nextSibling();
            } else {
                node = node.nextSibling();
            }

            if (node == null) {
                break;
            }
            if (type.isInstance(node)) {
                found = node;
                break;
            }
        }

        nextNode = found;
    }
}
