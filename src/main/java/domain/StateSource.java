package domain;

/** Source of UI counters; StateHolder is bound to it. */
public interface StateSource {
}
