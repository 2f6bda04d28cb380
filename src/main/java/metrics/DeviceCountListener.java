package metrics;

/** Receives the number of known LAN time peers (DeviceRegistry's listener). */
public interface DeviceCountListener {
}
