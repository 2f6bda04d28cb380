package app.stream.model;

/**
 * Constants keep declaration order: CONTENT has ordinal 0 and ADS has ordinal 1.
 */
public enum ContentKind {
    CONTENT,
    ADS
}
