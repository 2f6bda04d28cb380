/*
 * Holds mutable search state whose meaning depends on the constructor. The layout constructor
 * keeps the layout as owner, with selector 1, direction NEXT_ROW and cursor -1. The sequence
 * constructor makes a q_2 both owner and source, with kind 1. reset() points source back at owner
 * and restarts cursor at 0.
 */
package app.focus;

import i0.c0_2;

import java.nio.ByteBuffer;

import u0.q_2;

public final class SearchState {
    public final Object owner;
    public Object direction;
    public Object source;
    public int kind;
    public int selector;
    public int cursor;

    public SearchState(jc.c_2 layout) {
        this.owner = layout;
        this.selector = 1;
        this.direction = FocusDirection.NEXT_ROW;
        this.cursor = -1;
    }

    public void reset() {
        this.kind = 1;
        this.source = (q_2) this.owner;
        this.cursor = 0;
    }

    /**
     * A zero offset from table.a(6) means the entry is absent, so the answer falls back to
     * comparing selector alone.
     */
    public boolean hasEmojiPresentation() {
        c0_2 table = ((q_2) this.source).b.b();
        int offset = table.a(6);
        if (offset != 0 && ((ByteBuffer) table.i).get(offset + table.f) != 0) {
            return true;
        }
        // 65039 is U+FE0F, the variation selector requesting emoji presentation
        return this.selector == 65039;
    }

    public SearchState(q_2 sequence) {
        this.kind = 1;
        this.owner = sequence;
        this.source = sequence;
    }
}
