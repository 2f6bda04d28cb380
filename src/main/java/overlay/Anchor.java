/*
 * Horizontal text anchors; OutlinedLabel maps START to left alignment and END to right.
 */
package overlay;

public enum Anchor {
    START,
    END
}
