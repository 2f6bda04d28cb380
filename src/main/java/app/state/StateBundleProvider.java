/*
 * Produces a Bundle on demand: kind 0 snapshots a ServiceHolder's saved state, and any other kind
 * delegates to the target's W().
 */
package app.state;

import android.os.Bundle;

import c4.d_2;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oi.g_2;

import pf.h;

import qf.u_2;

import tg.w0_2;

import z0.h0_2;

public final class StateBundleProvider implements d_2 {
    public final int kind;
    public final Object target;

    public StateBundleProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Bundle a() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ServiceHolder serviceHolder = (ServiceHolder) target;
                // Current flow values are written back first, then provider results, so a provider
                // overwrites a flow value saved under the same key.
                for (Map.Entry entry : (Set<Map.Entry>) u_2.S((LinkedHashMap) serviceHolder.fourth).entrySet()) {
                    String key = (String) entry.getKey();
                    serviceHolder.putState(((w0_2) entry.getValue()).getValue(), key);
                }
                for (Map.Entry entry : (Set<Map.Entry>) u_2.S((LinkedHashMap) serviceHolder.second).entrySet()) {
                    String key = (String) entry.getKey();
                    serviceHolder.putState(((d_2) entry.getValue()).a(), key);
                }
                LinkedHashMap values = (LinkedHashMap) serviceHolder.first;
                // Every entry of first, including those just refreshed, becomes a key/value pair;
                // an empty map gives an empty array and so an empty result from g_2.j.
                h[] pairs = values.isEmpty() ? new h[0] : new h[values.size()];
                int index = 0;
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    pairs[index] = new h((String) entry.getKey(), entry.getValue());
                    index++;
                }
                return g_2.j((h[]) Arrays.copyOf(pairs, pairs.length));
            default:
                return ((h0_2) target).W();
        }
    }
}
