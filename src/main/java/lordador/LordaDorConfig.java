package lordador;

/** Settings of the authenticated LAN time; TimeSyncManager takes it and reads nothing from it. */
public final class LordaDorConfig {
}
