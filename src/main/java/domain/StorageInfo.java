package domain;

/** Facts of the device's storage; StorageInfoProvider is bound to it. */
public interface StorageInfo {
}
