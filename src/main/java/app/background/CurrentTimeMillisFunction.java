package app.background;

/**
 * Shared INSTANCE whose a() boxes System.currentTimeMillis(); this is wall-clock time, so
 * successive values can go backwards.
 */
public final class CurrentTimeMillisFunction extends fg.j_2 implements eg.a_2 {
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
