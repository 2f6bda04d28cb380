package app.converters;

import android.graphics.Color;

import app.descriptors.HtmlParser;

import ih.k1_2;

import json.parse.b0_2;

import ng.d_2;
import ng.g_2;
import ng.v_2;

import pf.r_2;

/**
 * Converts an Android color int to and from a "#"-prefixed string of eight hex digits, alpha
 * first.
 */
public final class ColorAdapter implements eh.a_2 {
    public static final ColorAdapter INSTANCE = new ColorAdapter();
    public static final k1_2 DESCRIPTOR = HtmlParser.createDescriptor("Color");

    @Override
    public final gh.g_2 getDescriptor() { return DESCRIPTOR; }

    @Override
    public final Object a(hh.b_2 decoder) {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // other input.
        return Color.parseColor(decoder.n());
    }

    @Override
    public final void b(b0_2 encoder, Object value) {
        int intValue = ((Number) value).intValue();
        int[] lookupTable = d_2.a;
        g_2 format = g_2.d;
        String digits;
        if (format.a) {
            digits = "0123456789ABCDEF";
        } else {
            digits = "0123456789abcdef";
        }
        String hex;
        if (format.c.a) {
            // Eight nibbles, most significant first, so alpha is always included: 0xFF00FF00 gives
            // "FF00FF00".
            char[] chars = {digits.charAt(intValue >> 28 & 0xf), digits.charAt(intValue >> 24 & 0xf), digits.charAt(intValue >> 20 & 0xf),
                    digits.charAt(intValue >> 16 & 0xf), digits.charAt(intValue >> 12 & 0xf), digits.charAt(intValue >> 8 & 0xf),
                    digits.charAt(intValue >> 4 & 0xf), digits.charAt(intValue & 0xf)};
            hex = new String(chars);
        } else {
            long bits = intValue;
            long affixLength = 0;
            // The affix length is zero, so the total is always 8 and the range check never throws.
            long totalLength = affixLength + affixLength + 8 + affixLength;
            if (0L > totalLength || totalLength > 2147483647L) {
                throw new IllegalArgumentException("The resulting string length is too big: " + r_2.a(totalLength));
            }
            int length = (int) totalLength;
            char[] chars = new char[length];
            int shift = 32;
            int digit = 0;
            int position = 0;
            while (digit < 8) {
                shift -= 4;
                // The shift goes from 28 down to 0. Only the low 32 bits of the sign-extended long
                // are read.
                chars[position] = digits.charAt((int) (bits >> shift & 0xfL));
                digit++;
                position++;
            }
            hex = position == length ? new String(chars) : v_2.M(chars, 0, position);
        }
        encoder.t("#".concat(hex));
    }
}
