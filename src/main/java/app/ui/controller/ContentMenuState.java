/*
 * Singleton ViewState named ContentMenu with visible set true. Equality is by class alone, so any
 * ContentMenuState equals contentMenu, and hashCode is a fixed constant to match.
 */
package app.ui.controller;

public final class ContentMenuState extends ViewState {
    public static final ContentMenuState contentMenu = new ContentMenuState("ContentMenu", true);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentMenuState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 899840210;
    }

    @Override
    public final String toString() {
        return "ContentMenu";
    }

    public ContentMenuState(String str, boolean z) {
        super(str, z);
    }
}
