/*
 * Holds per-session gesture state: an active flag, a Binding config, a SessionScope and four
 * Integer timers that start at zero. The static confirmKeys set is filled from the listed key
 * codes, with its capacity sized by mapCapacity.
 */
package app.gesture;

import java.util.HashSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import scopes.SessionScope;

public final class Session {
   public static final HashSet confirmKeys;
   public boolean isActive;
   public final Binding config;
   public final Integer[] timers;
   public final SessionScope _scope;

   static {
      // enter and d-pad center key codes
      Integer[] keyCodes = new Integer[]{66, 23};
      HashSet set = new HashSet(MapsKt.mapCapacity(keyCodes.length));
      ArraysKt.toCollection(keyCodes, set);
      confirmKeys = set;
   }

   public Session(SessionScope scope, Binding config) {
      this._scope = scope;
      this.config = config;
      // The zeros are written explicitly because a new Integer array starts out full of null.
      Integer[] timersArray = new Integer[4];
      for (int i = 0; i < 4; i++) {
         timersArray[i] = 0;
      }
      this.timers = timersArray;
   }
}
