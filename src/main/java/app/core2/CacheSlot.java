/*
 * Adds entries to a size-bounded map held in an i1_2 stored in lruState. It keeps the running size
 * in g and trims through e(f). snapshot checks the current lruState against sink before wrapping
 * this slot in a k_2.
 */
package app.core2;

import a2.i1_2;

import f1.t0_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CacheSlot {
	public Object sink;
	public long sequence;
	public Object lruState;

	public CacheSlot() {
		this.sequence = 0L;
		this.sink = t0_2.a;
		this.lruState = null;
	}

	public CacheSlot(int i) {
	}

	public void putEntry(w4.a_2 key, p4.j_2 resource, Map extras, long size) {
		i1_2 cache = (i1_2)this.lruState;
		long maxSize = cache.f;
		LinkedHashMap entries = (LinkedHashMap)cache.h;
		// An item larger than the whole limit is never cached. Any older entry under the key is
		// removed and its size subtracted, then the item goes to sink. Otherwise the new size is
		// added, a replaced entry's size is taken off, and e(f) trims the map.
		if(size > maxSize) {
			Object previous = entries.remove(key);
			if(previous != null) {
				cache.g = cache.c() - cache.d(key, previous);
				cache.a(key, previous, null);
			}
			((ak.a_2)this.sink).p(key, resource, extras, size);
		}
		else {
			w4.d_2 entry = new w4.d_2(resource, extras, size);
			Object previous = entries.put(key, entry);
			long currentSize = cache.c();
			cache.g = cache.d(key, entry) + currentSize;
			if(previous != null) {
				cache.g = cache.c() - cache.d(key, previous);
				cache.a(key, previous, entry);
			}

			cache.e(cache.f);
		}
	}

	public k_2 snapshot() {
		if(!((t0_2)this.sink).p()) {
			Object uid = this.lruState;
			if(uid != null) {
				x3.q_2.i(((t0_2)this.sink).b(uid) != -1);
			}
		}

		return new k_2(this);
	}
}
