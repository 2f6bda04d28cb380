/*
 * A LinkedHashMap whose kind field picks both a size cap and the key and value types that lookups
 * accept. With accessOrder true, each get moves its entry to the end, so removeEldestEntry, called
 * after each insert, drops the least recently used entry once the cap is passed. Kinds 0 to 2 map
 * String keys to CheckedEntry or Long values and report other key types as absent without
 * consulting the table; other kinds act as a plain map. matcherFor uses an instance as a
 * Pattern-to-Matcher cache.
 */
package media.integrity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BoundedLruMap extends LinkedHashMap {
    /**
     * Kind 0 maps String to CheckedEntry, capped at 2048 entries. Kinds 1 and 2 map String to
     * Long, capped at 512 and 64. Kind 3 is capped at 4, and any other kind at 32. Kinds 3 and
     * above accept any key or value.
     */
    public final int kind;

    public BoundedLruMap(int initialCapacity, float loadFactor, boolean accessOrder, int kind) {
        super(initialCapacity, loadFactor, accessOrder);
        this.kind = kind;
    }

    // Reuses a cached matcher for the pattern, resetting it to the new input.
    public static Matcher matcherFor(String input, Pattern pattern, BoundedLruMap cache) {
        // Needs a cache whose kind is not 0, 1 or 2, since those return null for a Pattern key and
        // a new Matcher would be built on every call. The returned Matcher stays in the cache and
        // is shared with later calls for the same pattern.
        Matcher matcher = (Matcher) cache.get(pattern);
        if (matcher == null) {
            Matcher created = pattern.matcher(input);
            cache.put(pattern, created);
            return created;
        }
        // reset rebinds the cached Matcher to the new input and clears its earlier match state, so
        // previous find or group results no longer apply.
        matcher.reset(input);
        return matcher;
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        // LinkedHashMap calls this after each insertion, and returning true removes the eldest
        // entry. For example, a kind 3 map holding 4 entries drops its least recently used one
        // when a fifth is put.
        switch (this.kind) {
            case 0:
                return super.size() > 2048;
            case 1:
                return super.size() > 512;
            case 2:
                return super.size() > 64;
            case 3:
                return size() > 4;
            default:
                return size() > 32;
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap
    public boolean containsKey(Object obj) {
        // For kinds 0 to 2 a non-String key is reported absent without consulting the table.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof String;
                if (z) {
                    return super.containsKey((String) obj);
                }
                return false;
            case 1:
                boolean z2 = obj instanceof String;
                if (z2) {
                    return super.containsKey((String) obj);
                }
                return false;
            case 2:
                boolean z3 = obj instanceof String;
                if (z3) {
                    return super.containsKey((String) obj);
                }
                return false;
            default:
                return super.containsKey(obj);
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap
    public boolean containsValue(Object obj) {
        // Kind 0 only finds CheckedEntry values and kinds 1 and 2 only Long values, so an Integer
        // 5 is never found in a kind 1 map even if a Long 5 is stored.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof CheckedEntry;
                if (z) {
                    return super.containsValue((CheckedEntry) obj);
                }
                return false;
            case 1:
                boolean z2 = obj instanceof Long;
                if (z2) {
                    return super.containsValue((Long) obj);
                }
                return false;
            case 2:
                boolean z3 = obj instanceof Long;
                if (z3) {
                    return super.containsValue((Long) obj);
                }
                return false;
            default:
                return super.containsValue(obj);
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public Object get(Object obj) {
        // A hit is cast to the kind's value type, so a value of another type stored through the
        // inherited put throws ClassCastException here. In access order a hit also moves the entry
        // to the most recently used end.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof String;
                if (z) {
                    return (CheckedEntry) super.get((String) obj);
                }
                return null;
            case 1:
                boolean z2 = obj instanceof String;
                if (z2) {
                    return (Long) super.get((String) obj);
                }
                return null;
            case 2:
                boolean z3 = obj instanceof String;
                if (z3) {
                    return (Long) super.get((String) obj);
                }
                return null;
            default:
                return super.get(obj);
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Object getOrDefault(Object obj, Object obj2) {
        // With a String key the default is cast to the kind's value type before the lookup, so a
        // default of another type throws ClassCastException even on a hit. A non-String key
        // returns the default unchanged.
        switch (this.kind) {
            case 0:
                if (obj instanceof String) {
                    return (CheckedEntry) super.getOrDefault((String) obj, (CheckedEntry) obj2);
                }
                return obj2;
            case 1:
                if (obj instanceof String) {
                    return (Long) super.getOrDefault((String) obj, (Long) obj2);
                }
                return obj2;
            case 2:
                if (obj instanceof String) {
                    return (Long) super.getOrDefault((String) obj, (Long) obj2);
                }
                return obj2;
            default:
                return super.getOrDefault(obj, obj2);
        }
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public Object remove(Object obj) {
        // For kinds 0 to 2 a non-String key removes nothing and returns null.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof String;
                if (z) {
                    return (CheckedEntry) super.remove((String) obj);
                }
                return null;
            case 1:
                boolean z2 = obj instanceof String;
                if (z2) {
                    return (Long) super.remove((String) obj);
                }
                return null;
            case 2:
                boolean z3 = obj instanceof String;
                if (z3) {
                    return (Long) super.remove((String) obj);
                }
                return null;
            default:
                return super.remove(obj);
        }
    }

    @Override // java.util.HashMap, java.util.Map
    public boolean remove(Object obj, Object obj2) {
        // Removes only when the key is a String and the value has the kind's type and equals the
        // stored value. Any type mismatch returns false without touching the map.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof String;
                if (z && (obj2 instanceof CheckedEntry)) {
                    return super.remove((String) obj, (CheckedEntry) obj2);
                }
                return false;
            case 1:
                boolean z2 = obj instanceof String;
                if (z2 && (obj2 instanceof Long)) {
                    return super.remove((String) obj, (Long) obj2);
                }
                return false;
            case 2:
                boolean z3 = obj instanceof String;
                if (z3 && (obj2 instanceof Long)) {
                    return super.remove((String) obj, (Long) obj2);
                }
                return false;
            default:
                return super.remove(obj, obj2);
        }
    }
}
