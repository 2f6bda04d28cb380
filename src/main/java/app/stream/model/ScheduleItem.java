/*
 * Immutable serializable entry holding a week day and a start and end value. Its decoding
 * constructor insists on all three fields, and equals and hashCode are value-based over the same
 * fields.
 */
package app.stream.model;

import playback.PlaybackUtil;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class ScheduleItem {
   public final int weekDay;
   public final long start;
   public final long end;
   public static final ScheduleItemCompanion Companion = new ScheduleItemCompanion();

   // seen0 is the bitmask of fields present in the decoded input; all three are required
   public ScheduleItem(int seen0, int weekDay, long start, long end) {
      super();
      // Mask 7 is bits 0 to 2. For example, seen0 = 5 (weekDay and end only) gives 7 & 5 = 5,
      // which is not 7, so construction fails on the absent start.
      if (7 != (7 & seen0)) {
         PluginExceptionsKt.throwMissingFieldException(seen0, 7, ScheduleItemSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.weekDay = weekDay;
         this.start = start;
         this.end = end;
      }
   }

   public String toString() {
      return "ScheduleItem(weekDay=" + this.weekDay + ", start=" + this.start + ", end=" + this.end + ')';
   }

   public int hashCode() {
      int result = Integer.hashCode(this.weekDay);
      // Folds weekDay, start and end in that order with multiplier 31, the same order equals
      // compares them.
      result = PlaybackUtil.hashLong(result * 31, 31, this.start);
      result = Long.hashCode(this.end) + result;
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ScheduleItem) {
            ScheduleItem item = (ScheduleItem)other;
            if (this.weekDay != item.weekDay) {
               return false;
            }

            if (this.start != item.start) {
               return false;
            }

            if (this.end != item.end) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
