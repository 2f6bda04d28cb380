/*
 * Immutable serializable record pairing an integer id with an optional Period, a schedule list, a
 * play flag and a content list. The decoding constructor takes a presence bitmask, checks the
 * required fields and fills defaults for the absent ones. equals and hashCode compare all five
 * fields. The static lazy array supplies element serializers only for the two list positions, and
 * the companion hands out AudioLayoutSerializer for the whole type.
 */
package app.stream.model;

import app.core.LazyProvider;
import java.util.List;
import playback.PlaybackUtil;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class AudioLayout {
   public final int id;
   public final Period period;
   public final List schedule;
   public final boolean play;
   public final List content;
   public static final AudioLayoutCompanion Companion = new AudioLayoutCompanion();
   // per-element serializers resolved lazily; only the list elements need one
   public static final Lazy[] childSerializers;

   // seen0 is the bitmask of fields present in the decoded input; id and play are required
   public AudioLayout(int seen0, int id, Period period, List schedule, boolean play, List content) {
      super();
      // Mask 9 covers bit 0 (id) and bit 3 (play). For example, seen0 = 1 gives 9 & 1 = 1, so the
      // missing-field exception is raised, while seen0 = 9 passes with period null and both lists
      // empty.
      if (9 != (9 & seen0)) {
         PluginExceptionsKt.throwMissingFieldException(seen0, 9, AudioLayoutSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.id = id;
         if ((seen0 & 2) == 0) {
            period = null;
         }

         this.period = period;
         // One shared empty list is the default for both schedule and content when their bits (4
         // and 16) are clear.
         List emptyList = CollectionsKt.emptyList();
         if ((seen0 & 4) == 0) {
            schedule = emptyList;
         }

         this.schedule = schedule;
         this.play = play;
         if ((seen0 & 16) == 0) {
            content = emptyList;
         }

         this.content = content;
      }
   }

   public String toString() {
      return "AudioLayout(id=" + this.id + ", period=" + this.period + ", schedule=" + this.schedule + ", play=" + this.play + ", content=" + this.content + ')';
   }

   public int hashCode() {
      // Fields are folded in declaration order with multiplier 31, and a null period contributes 0
      // so the hash stays defined.
      int result = Integer.hashCode(this.id) * 31;
      Period period = this.period;
      result = androidx.datastore.preferences.protobuf.d_2.c((result + (period == null ? 0 : period.hashCode())) * 31, 31, this.schedule);
      result = PlaybackUtil.hashBoolean(result, 31, this.play);
      result = this.content.hashCode() + result;
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AudioLayout) {
            AudioLayout layout = (AudioLayout)other;
            if (this.id != layout.id) {
               return false;
            }

            if (!fg.k_2.b(this.period, layout.period)) {
               return false;
            }

            if (!fg.k_2.b(this.schedule, layout.schedule)) {
               return false;
            }

            if (this.play != layout.play) {
               return false;
            }

            if (!fg.k_2.b(this.content, layout.content)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   static {
      // Slots 2 and 4 line up with schedule and content in the element order. PUBLICATION mode
      // lets concurrent first calls each build a serializer but publishes only one of them.
      LazyProvider scheduleProvider = new LazyProvider(17);
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
      childSerializers = new Lazy[]{null, null, LazyKt.lazy(mode, scheduleProvider), null, LazyKt.lazy(mode, new LazyProvider(18))};
   }
}
