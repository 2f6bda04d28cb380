package app.background;

import app.font.FontCompatHelper;

/**
 * The category of a discovered resource.
 */
public enum ResourceType {
    /**
     * ResourceInfo compares these constants by identity, never by name.
     */
    HTML, CSS, SCRIPT, FILE;

    public static final FontCompatHelper lookup = new FontCompatHelper(22);
}
