package app.ui.controller;

public final class ConfigStore extends ViewState {
    /**
     * Singleton overlay state. Equality depends on type alone, so every ConfigStore equals state.
     */
    public static final ConfigStore state = new ConfigStore("None", false);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ConfigStore;
    }

    @Override
    public final int hashCode() {
        return -1912373413;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public ConfigStore(String str, boolean z) {
        super(str, z);
    }
}
