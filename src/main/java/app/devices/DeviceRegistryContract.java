package app.devices;

/** The peer registry as callers see it (implemented by DeviceRegistry). */
public interface DeviceRegistryContract {
}
