/*
 * Callback contract for activation changes: start, resume, delay, hold, stop and end take an int
 * transition, while clearAll and notifyAlarm do not.
 */
package app.alarm;

import render.Content;
import render.RenderLayout;

public interface ActivationListener {
    void notifyStart(int transition, Content content, long holdMs);
    void notifyStop(int transition);
    void clearAll();
    void notifyDelay(int transition, long delayMs);
    void notifyHold(int transition, long holdMs);
    void notifyResume(int transition, Content content, long remainingMs);
    void notifyEnd(int transition);
    void notifyAlarm(RenderLayout layout);
}
