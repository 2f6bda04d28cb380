package overlay;

import hud.HudController;
import hud.HudCorner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/** The HUD: text lines by screen corner and row, which the debug view draws. */
public final class HudOverlay implements HudController {
    public final Lines lines = new Lines();

    /** Holder of the HUD text table. */
    public static final class Lines {
        public final CornerLines overlay = new CornerLines();
    }

    /** Rows of text per corner; rows are added as needed. */
    public static final class CornerLines {
        private final EnumMap<HudCorner, List<String>> rows = new EnumMap<>(HudCorner.class);

        public synchronized void setLine(HudCorner corner, int row, String text) {
            List<String> column = rows.computeIfAbsent(corner, c -> new ArrayList<>());
            while (column.size() <= row) {
                column.add("");
            }
            column.set(row, text);
        }
    }
}
