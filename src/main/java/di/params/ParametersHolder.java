/*
 * Ordered list of parameter values with a cursor, index, that find advances each time the value at
 * the cursor is accepted, so repeated lookups can take values in list order; equality and hashing
 * use only the list.
 */
package di.params;

import fg.Intrinsics;
import fg.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import qf.l_2;

public class ParametersHolder {
    public int index;
    public final List values;

    public ParametersHolder(int flags, ArrayList list) {
        // When bit 1 of flags is set, list is ignored and a new empty ArrayList is used instead.
        ArrayList arrayList = (flags & 1) != 0 ? new ArrayList() : list;
        this.values = arrayList;
    }

    public Object find(f_2 predicate) {
        List list = this.values;
        if (list.isEmpty()) {
            return null;
        }
        // Tries the value at the cursor first; on a hit the cursor moves one step unless it is no
        // longer below l_2.q0(list). Otherwise a scan from the start returns the first value
        // predicate.e accepts, or null, without moving the cursor. Example: values [a, b], index 0
        // and a accepted returns a and sets index to 1.
        Object obj = predicate.e(list.get(this.index)) ? list.get(this.index) : null;
        if (obj != null && this.index < l_2.q0(list)) {
            this.index++;
        }
        if (obj != null) {
            return obj;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (predicate.e(obj)) {
                break;
            }
        }
        return obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ParametersHolder) && Intrinsics.b(this.values, ((ParametersHolder) obj).values));
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "DefinitionParameters" + qf.k_2.Z0(this.values);
    }
}
