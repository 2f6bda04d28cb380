package config;

/** What the device does outside its activity windows. */
public enum StandbyMode {
    NONE,
    SLEEP,
    CEC
}
