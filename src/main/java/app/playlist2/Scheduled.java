/*
 * Contract for types that expose a schedule list; VideoLayout implements it.
 */
package app.playlist2;

import java.util.List;

public interface Scheduled {
    List getSchedule();
}
