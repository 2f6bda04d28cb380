package app.converters;

import app.descriptors.HtmlParser;

import ih.k1_2;

import java.util.regex.Matcher;

import json.parse.b0_2;

/**
 * Time of day in milliseconds, read from "HH:mm", optionally followed by ":ss" and then
 * ".fraction".
 */
public final class DayTimeAdapter implements eh.a_2 {
    public static final DayTimeAdapter INSTANCE = new DayTimeAdapter();
    public static final k1_2 DESCRIPTOR = HtmlParser.createDescriptor("DayTime");
    /**
     * Group 4 includes the dot, so the fraction digits are group 5.
     */
    public static final ng.n_2 TIME_PATTERN = new ng.n_2("^(\\d{2}):(\\d{2})(?::(\\d{2})(\\.(\\d+))?)?$");

    @Override
    public final gh.g_2 getDescriptor() { return DESCRIPTOR; }

    @Override
    public final Object a(hh.b_2 decoder) {
        String input = decoder.n();
        Matcher matcher = TIME_PATTERN.f.matcher(input);
        ng.l_2 match = matcher.find(0) ? new ng.l_2(matcher, input) : null;
        // Input that does not match decodes to 0 instead of failing.
        if (match == null) return 0L;

        ng.k_2 groups = match.c;
        int hours = 0;
        ng.i_2 h = groups.c(1);
        if (h != null) {
            Integer parsed = ng.v_2.W(h.a);
            hours = parsed != null ? parsed : 0;
        }
        int minutes = 0;
        ng.i_2 m = groups.c(2);
        if (m != null) {
            Integer parsed = ng.v_2.W(m.a);
            minutes = parsed != null ? parsed : 0;
        }
        int seconds = 0;
        ng.i_2 s = groups.c(3);
        if (s != null) {
            Integer parsed = ng.v_2.W(s.a);
            seconds = parsed != null ? parsed : 0;
        }
        int millis = 0;
        ng.i_2 ms = groups.c(5);
        if (ms != null) {
            // The fraction is added with no scaling by digit count, so ".5" adds 5 and ".500" adds
            // 500.
            Integer parsed = ng.v_2.W(ms.a);
            millis = parsed != null ? parsed : 0;
        }

        oc.a_2 companion = og.a_2.g;
        // Hours and minutes are not range-checked: "99:99" matches the pattern and is summed as
        // given.
        long result = og.a_2.d(og.e_2.k(hours, og.c_2.HOURS))
            + og.a_2.d(og.e_2.k(minutes, og.c_2.MINUTES))
            + og.a_2.d(og.e_2.k(seconds, og.c_2.SECONDS))
            + millis;
        return result;
    }

    @Override
    public final void b(b0_2 encoder, Object value) {
        long longValue = ((Number) value).longValue();
        oc.a_2 companion = og.a_2.g;
        long duration = og.e_2.l(longValue, og.c_2.MILLISECONDS);
        long h = og.a_2.j(duration, og.c_2.HOURS);
        int m = og.a_2.e(duration);
        int s = og.a_2.g(duration);
        int ms = og.a_2.f(duration);

        // Always writes seconds and a three-digit fraction, so "09:05" re-encodes in the longer
        // form. Hours above 99 print more digits.
        encoder.t(String.format("%02d:%02d:%02d.%03d", h, m, s, ms / 1_000_000));
    }
}
