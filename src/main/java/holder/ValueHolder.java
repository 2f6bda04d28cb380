package holder;

/**
 * A mutable slot. R8 merged several holders into this class; kind tells which one a caller made
 * (29: the watchdog's last reported health state).
 */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
