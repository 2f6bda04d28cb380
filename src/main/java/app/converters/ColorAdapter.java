/*
 * Serializes an int color as a "#"-prefixed string of eight hex digits and parses such strings
 * back to an int with Color.parseColor. The shared INSTANCE and DESCRIPTOR declare the value as a
 * primitive string, so the color is written as text, not as a number. Serialization builds the hex
 * digits itself, taking the letter case from the default HexFormat.
 */
package app.converters;

import android.graphics.Color;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.encoding.Encoder;

import kotlin.text.HexFormat;
import kotlin.text.StringsKt;

public final class ColorAdapter implements KSerializer {
    public static final ColorAdapter INSTANCE = new ColorAdapter();
    public static final SerialDescriptor DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() { return DESCRIPTOR; }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Color.parseColor accepts the "#AARRGGBB" form that serialize writes, so a color written
        // by serialize parses back to the same int.
        return Color.parseColor(decoder.decodeString());
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        int intValue = ((Number) value).intValue();
        HexFormat format = HexFormat.Companion.getDefault();
        String digits;
        // Letter case follows the default HexFormat: with upper case set, 0xFF00FF00 gives
        // "FF00FF00", otherwise "ff00ff00".
        if (format.getUpperCase()) {
            digits = "0123456789ABCDEF";
        } else {
            digits = "0123456789abcdef";
        }
        String hex;
        if (format.getNumber().getPrefix().isEmpty() && format.getNumber().getSuffix().isEmpty()) {
            // The eight nibbles are taken from the highest down, so leading zeros are kept:
            // 0x0000FF00 gives "0000ff00", not "ff00".
            char[] chars = {digits.charAt(intValue >> 28 & 0xf), digits.charAt(intValue >> 24 & 0xf), digits.charAt(intValue >> 20 & 0xf),
                    digits.charAt(intValue >> 16 & 0xf), digits.charAt(intValue >> 12 & 0xf), digits.charAt(intValue >> 8 & 0xf),
                    digits.charAt(intValue >> 4 & 0xf), digits.charAt(intValue & 0xf)};
            hex = new String(chars);
        } else {
            // Prefix and suffix count as length zero here, so the loop below also yields exactly
            // eight digits, shifting by 28, 24, down to 0.
            long bits = intValue;
            long affixLength = 0;
            long totalLength = affixLength + affixLength + 8 + affixLength;
            if (0L > totalLength || totalLength > 2147483647L) {
                throw new IllegalArgumentException("The resulting string length is too big: " + Long.toUnsignedString(totalLength));
            }
            int length = (int) totalLength;
            char[] chars = new char[length];
            int shift = 32;
            int digit = 0;
            int position = 0;
            while (digit < 8) {
                shift -= 4;
                chars[position] = digits.charAt((int) (bits >> shift & 0xfL));
                digit++;
                position++;
            }
            hex = position == length ? new String(chars) : StringsKt.concatToString(chars, 0, position);
        }
        // The "#" is prepended only after the digits are built, giving for example "#ff00ff00".
        encoder.encodeString("#".concat(hex));
    }
}
