package config;

/** Where the time comes from. */
public enum ConfigSource {
    LOCAL_ONLY,
    REMOTE_ONLY,
    DYNAMIC
}
