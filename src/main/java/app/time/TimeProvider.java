package app.time;

/** The app's clock (implemented by app.time2.TimeManager). */
public interface TimeProvider {
}
