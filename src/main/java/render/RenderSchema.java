/*
 * Immutable value holder for a rendering schema: a flag, an optional layout, a content map and a
 * menu content list, with field-by-field equality, hashing and a debug string. The constructor
 * stores the map and list references as given, so later changes to them show through equals and
 * hashCode.
 */
package render;
import fg.k_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class RenderSchema {
    public final boolean playOldDay;
    public final RenderLayout layout;
    public final Map content;
    public final List menuContent;

    public RenderSchema(boolean playOldDay, RenderLayout layout, Map content, List menuContent) {
        // Both content and menuContent are passed to k_2.f with their names before assignment, and
        // hashCode dereferences both. layout gets no such call and is treated as nullable.
        k_2.f(content, "content");
        k_2.f(menuContent, "menuContent");
        this.playOldDay = playOldDay;
        this.layout = layout;
        this.content = content;
        this.menuContent = menuContent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RenderSchema)) {
            return false;
        }

        var other = (RenderSchema)obj;
        if (this.playOldDay != (other.playOldDay)) {
            return false;
        }

        if (!k_2.b(this.layout, other.layout)) {
            return false;
        }

        if (!k_2.b(this.content, other.content)) {
            return false;
        }

        if (!k_2.b(this.menuContent, other.menuContent)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // For example, playOldDay false with a null layout gives 1237 * 31 = 38347, then 38347 *
        // 31 = 1188757 before the content hash is added.
        int hash = Boolean.hashCode(this.playOldDay) * 31;
        var layout = this.layout;
        hash = (hash + (layout == null ? 0 : layout.hashCode())) * 31;
        hash = (hash + this.content.hashCode()) * 31;
        return hash + this.menuContent.hashCode();
    }

    @Override
    public final String toString() {
        return "RenderSchema(playOldDay=" + this.playOldDay + ", layout=" + this.layout + ", content=" + this.content + ", menuContent=" + this.menuContent + ")";
    }
}
