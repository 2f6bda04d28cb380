package app.time;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Where the logical time came from. The ordinal is written to the anchor file and sent on the LAN
 * time wire, so the order must not change.
 */
public enum TimeSourceKind {
    SYSTEM,
    SAVED_ANCHOR,
    RTC,
    REMOTE_NTP,
    LAN_PEER,
    LAN_RTC;

    public static final List<TimeSourceKind> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));
}
