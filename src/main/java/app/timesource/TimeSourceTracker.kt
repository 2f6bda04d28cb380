package app.timesource

/** Reports the time source (implemented by app.tracking.TimeSourceTrackerImpl). */
interface TimeSourceTracker
