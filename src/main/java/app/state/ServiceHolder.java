/*
 * Holds up to five untyped slots whose meaning is fixed by the constructor that filled them, and
 * lends them to several unrelated jobs. The jobs are: building a new object from five
 * sub-providers in get(), keeping a sorted array of subtitle event times and turning the styled
 * regions for a given time into cues, checking a request method against its body and editing
 * headers, storing saved-state values and pushing them to flows, and encoding a request into an
 * event handed to a scheduler. Each method casts slots to the types it expects, so it must only be
 * called on a holder whose slots were filled that way.
 */
package app.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;

import app.core.h;

import fg.k_2;

import g3.d_2;

import i1.c0_2;
import i1.j0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import layout.c_2;

import m5.i_2;
import m5.q_2;

import oh.u_2;

import qf.r_2;

import s4.f_2;

import t7.e1_2;
import t7.l_2;
import t7.r0_2;

import tg.m0_2;
import tg.w0_2;

import http.t1_2;

import vh.m_2;

import w3.a1_2;

import w7.j_2;
import w7.n_2;

import x4.g_2;

/**
 * Serves several unrelated roles selected by {@code kind}; the meaning of the five slots depends on the
 * constructor that was used.
 */
public final class ServiceHolder implements of.a_2, d_2, o5.b_2, v7.b_2 {
    /**
     * Fixed per instance; only get() branches on it (1, 8 and 9, otherwise the default branch),
     * while every other method relies on the slot layout alone.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    /**
     * General form used when the caller supplies all five slots and the kind directly, as get()
     * needs for its provider kinds.
     */
    public ServiceHolder(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The fourth slot must hold a mutable ArrayList, as the components constructor creates, or the
     * cast throws ClassCastException.
     */
    public void addRule(f_2 rule, fg.f_2 callback) {
        ((ArrayList) this.fourth).add(new h(7, rule, callback));
    }

    /**
     * The second slot must hold an ArrayList; each call appends one pf.h pairing the request with
     * its callback.
     */
    public void addInterceptor(v4.a_2 request, fg.f_2 callback) {
        ((ArrayList) this.second).add(new pf.h(request, callback));
    }

    /**
     * Uses the stored value b when the range in second reports b(); otherwise derives the offset
     * from the state's count.
     */
    public int getStartOffset(a1_2 state) {
        k_2.f(state, "state");
        gc.b_2 value = (gc.b_2) this.second;
        if (value.b()) {
            return value.b;
        }
        // With state.b() == 3 this returns third.j(2) + 1; an empty state (count 0) gives 0.
        return state.b() < 1 ? 0 : ((c_2) this.third).j(state.b() - 1) + 1;
    }

    /**
     * Takes the index j0_2.b finds for timeUs in the sorted times array, or -1 when that index is
     * at or past the array's end.
     */
    @Override
    public int d(long timeUs) {
        long[] times = (long[]) this.second;
        int index = j0_2.b(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    /**
     * Same fallback as getStartOffset, but the stored b is used only when the range reports a().
     */
    public int getEndOffset(a1_2 state) {
        k_2.f(state, "state");
        gc.b_2 value = (gc.b_2) this.second;
        if (value.a()) {
            return value.b;
        }
        return state.b() < 1 ? 0 : ((c_2) this.third).j(state.b() - 1) + 1;
    }

    /**
     * No bounds check: an index outside 0..k()-1 throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public long f(int index) {
        return ((long[]) this.second)[index];
    }

    public void addHeader(String fieldName, String value) {
        k_2.f(value, "value");
        c2.d_2 headers = (c2.d_2) this.third;
        // getClass() forces a NullPointerException here if the header set in third is null.
        headers.getClass();
        g_2.c0(fieldName);
        g_2.d0(value, fieldName);
        headers.j(fieldName);
        g_2.P(headers, fieldName, value);
    }

    /**
     * Builds a new object on every call from the slots; no result is cached here.
     */
    @Override
    public Object get() {
        int kind = this.kind;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 1:
                // Only the third to fifth slots are providers here; the first two contribute their
                // field f directly.
                return new ba.h((oa.a_2) ((rc.b_2) first).f, (ba.b_2) ((rc.b_2) second).f, (p9.c_2) ((of.a_2) third).get(), (z9.d_2) ((of.a_2) fourth).get(), (s9.a_2) ((of.a_2) fifth).get());
            case 8:
                Executor executor = (Executor) ((of.a_2) first).get();
                n5.d_2 registry = (n5.d_2) ((of.a_2) second).get();
                ed.c_2 scheduler = (ed.c_2) ((of.a_2) third).get();
                t5.d_2 store = (t5.d_2) ((of.a_2) fourth).get();
                u5.c_2 guard = (u5.c_2) ((of.a_2) fifth).get();
                return new r5.a_2(executor, registry, scheduler, store, guard);
            case 9:
                return new r0_2((j6.f_2) ((j0.d_2) first).g, (m7.d_2) ((of.a_2) second).get(), (j_2) ((of.a_2) third).get(), (l_2) ((v7.c_2) fourth).get(), (tf.h) ((of.a_2) fifth).get());
            default:
                // Covers every kind other than 1, 8 and 9; the first four slots must be of.a_2
                // providers and fifth a v7.c_2.
                return new w7.c_2((e1_2) ((of.a_2) first).get(), (m7.d_2) ((of.a_2) second).get(), (t7.b_2) ((of.a_2) third).get(), (w7.d_2) ((of.a_2) fourth).get(), (n_2) ((v7.c_2) fifth).get());
        }
    }

    /**
     * Example: ("GET", null) is accepted, ("POST", null) throws because POST needs a body, and
     * ("", anything) throws first for the empty name.
     */
    public void setMethod(String method, u_2 body) {
        k_2.f(method, "method");
        if (!(method.length() > 0)) {
            throw new IllegalArgumentException("method.isEmpty() == true".toString());
        } else if (body != null) {
            if (!t1_2.u(method)) {
                throw new IllegalArgumentException(("method " + method + " must not have a request body.").toString());
            }
        } else if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT") || method.equals("QUERY")) {
            throw new IllegalArgumentException(("method " + method + " must have a request body.").toString());
        }
        // Method and body are stored together only after all checks pass, so a rejected call
        // leaves the previous pair intact.
        this.second = method;
        this.fourth = body;
    }

    /**
     * The fourth slot must hold a transformer; without one the call throws NullPointerException
     * before anything is built.
     */
    public void enqueueRequest(j5.a_2 request, j5.f_2 callback) {
        q_2 runtime = (q_2) this.fifth;
        i_2 transportContext = (i_2) this.first;
        String name = (String) this.second;
        j5.d_2 transformer = (j5.d_2) this.fourth;
        if (transformer != null) {
            j5.b_2 encoding = (j5.b_2) this.third;
            r5.a_2 scheduler = (r5.a_2) runtime.c;
            i_2 prioritizedContext = transportContext.b(request.b);
            c0_2 builder = new c0_2();
            builder.k = new HashMap();
            builder.i = runtime.a.e();
            builder.j = runtime.b.e();
            builder.f = name;
            // The payload is the transformer's bytes for request.a, paired with the encoding held
            // in third.
            builder.h = new m5.l_2(encoding, (byte[]) transformer.apply(request.a));
            builder.g = null;
            m5.h event = builder.b();
            // The callback is passed along with the event to the scheduler's executor b rather
            // than invoked here.
            scheduler.b.execute(new ba.c_2(scheduler, prioritizedContext, callback, event, 2));
            return;
        }
        throw new NullPointerException("Null transformer");
    }

    /**
     * Builds the cues for timeUs: root fills a list of bitmap (region key, image key) pairs and a
     * map of text builders keyed by region, then bitmap cues are added first and text cues after,
     * in key order.
     */
    @Override
    public List j(long timeUs) {
        m3.c_2 root = (m3.c_2) this.first;
        Map ratedSpansList = (Map) this.third;
        HashMap rates = (HashMap) this.fourth;
        HashMap bitmaps = (HashMap) this.fifth;
        ArrayList bitmapTimestampDescriptions = new ArrayList();
        root.g(timeUs, root.h, bitmapTimestampDescriptions);
        TreeMap spans = new TreeMap();
        root.i(timeUs, false, root.h, spans);
        root.h(timeUs, ratedSpansList, rates, root.h, spans);
        ArrayList cuesWithStyles = new ArrayList();
        Iterator it = bitmapTimestampDescriptions.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String encoded = (String) bitmaps.get(pair.second);
            // Pairs whose image key has no Base64 entry in bitmaps are skipped.
            if (encoded != null) {
                byte[] bytes = Base64.decode(encoded, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                m3.f_2 region = (m3.f_2) rates.get(pair.first);
                // A region key missing from rates makes this throw NullPointerException.
                region.getClass();
                float position = region.b;
                float line = region.c;
                int lineAnchor = region.e;
                float width = region.f;
                float height = region.g;
                int verticalType = region.j;
                // Only the image and the region's position, line, anchor, width, height and
                // vertical type vary; the other arguments are fixed.
                cuesWithStyles.add(new h1.b_2(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, verticalType, 0.0f, 0));
            }
        }
        Iterator it2 = spans.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            m3.f_2 region = (m3.f_2) rates.get(entry.getKey());
            region.getClass();
            h1.a_2 cueBuilder = (h1.a_2) entry.getValue();
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) cueBuilder.a;
            spannableStringBuilder.getClass();
            // Text covered by m3.a_2 spans is deleted before whitespace is tidied.
            for (m3.a_2 span : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), m3.a_2.class)) {
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(span), spannableStringBuilder.getSpanEnd(span), "");
            }
            // Collapse runs of spaces, then trim spaces at the ends and around line breaks.
            for (int index = 0; index < spannableStringBuilder.length(); index++) {
                if (spannableStringBuilder.charAt(index) == ' ') {
                    int start = index + 1;
                    int end = start;
                    while (end < spannableStringBuilder.length() && spannableStringBuilder.charAt(end) == ' ') {
                        end++;
                    }
                    int count = end - start;
                    if (count > 0) {
                        // Example: "a   b" finds a space at index 1, start 2, end 4, count 2,
                        // deletes 1..3 and leaves "a b".
                        spannableStringBuilder.delete(index, index + count);
                    }
                }
            }
            // After collapsing, at most one leading space can remain.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            for (int index = 0; index < spannableStringBuilder.length() - 1; index++) {
                // Character 10 is '\n'; this drops a space right after a line break, so "a\n b"
                // becomes "a\nb".
                if (spannableStringBuilder.charAt(index) == 10) {
                    int next = index + 1;
                    if (spannableStringBuilder.charAt(next) == ' ') {
                        spannableStringBuilder.delete(next, index + 2);
                    }
                }
            }
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Drops a space right before a line break; the bound length()-1 keeps next in range.
            for (int index = 0; index < spannableStringBuilder.length() - 1; index++) {
                if (spannableStringBuilder.charAt(index) == ' ') {
                    int next = index + 1;
                    if (spannableStringBuilder.charAt(next) == 10) {
                        spannableStringBuilder.delete(index, next);
                    }
                }
            }
            // Runs last, so "x \n" loses its space in the loop above and then its newline here,
            // ending as "x".
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == 10) {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Copies the region's layout onto the builder so the text cue uses the same placement
            // as bitmap cues.
            float line = region.c;
            int lineType = region.d;
            cueBuilder.e = line;
            cueBuilder.f = lineType;
            cueBuilder.g = region.e;
            cueBuilder.h = region.b;
            cueBuilder.l = region.f;
            float textSize = region.i;
            int textSizeType = region.h;
            cueBuilder.k = textSize;
            cueBuilder.j = textSizeType;
            cueBuilder.p = region.j;
            cuesWithStyles.add(cueBuilder.a());
        }
        return cuesWithStyles;
    }

    /**
     * Count of distinct event times collected by the timeline constructor.
     */
    @Override
    public int k() {
        return ((long[]) this.second).length;
    }

    /**
     * Stores the value in first, then pushes it to any flow registered for the key in third or
     * fourth; keys without a flow are only stored.
     */
    public void putState(Object value, String key) {
        k_2.f(key, "key");
        ((LinkedHashMap) this.first).put(key, value);
        m0_2 stateFlow = (m0_2) ((LinkedHashMap) this.third).get(key);
        if (stateFlow != null) {
            ((w0_2) stateFlow).i(value);
        }
        m0_2 mutableFlow = (m0_2) ((LinkedHashMap) this.fourth).get(key);
        if (mutableFlow != null) {
            ((w0_2) mutableFlow).i(value);
        }
    }

    /**
     * The flag is not read; unlike the no-argument form, no default slot values are set.
     */
    public ServiceHolder(boolean flag) {
        this.kind = 6;
    }

    /**
     * The fifth slot stays null.
     */
    public ServiceHolder(od.a_2 first, jm.k_2 second, bd.d_2 third, fi.k_2 fourth) {
        this.kind = 3;
        jm.j_2 elapsedRealtimeRef = jm.j_2.m;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Saved-state form: first holds the values built from initialState, second the providers whose
     * a() results are saved, third and fourth the flows keyed by name, fifth the bundle provider
     * bound to this holder.
     */
    public ServiceHolder(Map map) {
        this.kind = 0;
        k_2.f(map, "initialState");
        this.first = qf.u_2.T(map);
        this.second = new LinkedHashMap();
        this.third = new LinkedHashMap();
        this.fourth = new LinkedHashMap();
        this.fifth = new StateBundleProvider(0, this);
    }

    public ServiceHolder(m3.c_2 root, HashMap ratedSpansList, HashMap rates, HashMap bitmaps) {
        this.kind = 4;
        this.first = root;
        this.fourth = rates;
        this.fifth = bitmaps;
        this.third = Collections.unmodifiableMap(ratedSpansList);
        // A TreeSet sorts and removes duplicate times, so times is strictly ascending as d()
        // expects.
        TreeSet timestamps = new TreeSet();
        int index = 0;
        root.d(timestamps, false);
        long[] times = new long[timestamps.size()];
        Iterator it = timestamps.iterator();
        while (it.hasNext()) {
            times[index] = ((Long) it.next()).longValue();
            index++;
        }
        this.second = times;
    }

    public ServiceHolder(p4.d_2 components) {
        this.kind = 7;
        this.first = qf.k_2.a1(components.a);
        this.second = qf.k_2.a1(components.b);
        this.third = qf.k_2.a1(components.c);
        // Each pf.h in f is wrapped in al.a_2 and each q4.j_2 in g in p4.c_2; the resulting lists
        // become the fourth and fifth slots.
        Iterable pairs = (List) components.f.getValue();
        ArrayList wrappedPairs = new ArrayList();
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            wrappedPairs.add(new al.a_2(21, (pf.h) it.next()));
        }
        this.fourth = wrappedPairs;
        Iterable entries = (List) components.g.getValue();
        ArrayList wrappedEntries = new ArrayList();
        Iterator it2 = entries.iterator();
        while (it2.hasNext()) {
            wrappedEntries.add(new p4.c_2((q4.j_2) it2.next(), 0));
        }
        this.fifth = wrappedEntries;
    }

    /**
     * Request builder defaults: method "GET" with no body, an empty c2.d_2 header set and r_2.f in
     * fifth.
     */
    public ServiceHolder() {
        this.kind = 6;
        this.fifth = r_2.f;
        this.second = "GET";
        this.third = new c2.d_2(2);
    }

    /**
     * The fourth and fifth slots start from fixed defaults, m_2.a and vh.c_2.a.
     */
    public ServiceHolder(rh.d_2 taskRunner) {
        this.kind = 10;
        k_2.f(taskRunner, "taskRunner");
        this.first = taskRunner;
        this.fourth = m_2.a;
        this.fifth = vh.c_2.a;
    }
}
