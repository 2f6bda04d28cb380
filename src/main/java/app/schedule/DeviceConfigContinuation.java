package app.schedule;

/** The hibernate manager as the DI container binds it (HibernateManager). */
public interface DeviceConfigContinuation {
}
