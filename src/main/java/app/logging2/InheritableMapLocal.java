/*
 * An InheritableThreadLocal whose behaviour is chosen by kind. With kind 0, each child thread gets
 * a new HashMap copy of its parent's map, a null map stays null, and threads start at null. With
 * kind 1, every thread starts with the shared immutable empty map.
 */
package app.logging2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class InheritableMapLocal extends InheritableThreadLocal {
    public final int kind;


    public InheritableMapLocal(int kind) {
        this.kind = kind;
    }


    @Override
    public Object childValue(Object obj) {
        switch (kind) {
            case 0:
                // child threads get their own copy of the parent's map
                Map map = (Map) obj;
                if (map == null) {
                    return null;
                }
                return new HashMap(map);
            case 1:
            default:
                // Kind 1 and any other kind use the default, which hands the child the parent's
                // value itself rather than a copy.
                return super.childValue(obj);
        }
    }

    @Override
    public Object initialValue() {
        switch (kind) {
            case 1:
                return Collections.EMPTY_MAP;
            default:
                return super.initialValue();
        }
    }
}
