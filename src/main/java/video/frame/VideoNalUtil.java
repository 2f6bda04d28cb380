/*
 * Static helpers for HDR video: a display capability check, a search for 00 00 01 start codes, and
 * an in-place rewrite of NAL units. replaceHdrSei splits a buffer into units and takes type-5
 * units whose payload reads as type 4. For each, it writes 31 into the original buffer at the unit
 * data's position, unless signature checking is on and the payload starts with HDR_SIGNATURE.
 */
package video.frame;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import base.RandomRange;
import nal.NalParser;
import nal.NalUnit;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public abstract class VideoNalUtil {

    /**
     * Six bytes compared with the start of a unit's payload when checkSignature is true.
     */
    public static final byte[] HDR_SIGNATURE = {(byte) -75, 0, 60, 0, 1, 4};

    public static boolean isHdrSupported(Context context) {
        // getSystemService can return null; then no display is checked and the method returns
        // false.
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display;
        if (displayManager != null) {
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        // The display must report isHdr as well; one that lists type 1 while isHdr is false gives
        // false.
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities hdrCapabilities = display.getHdrCapabilities();
            if (hdrCapabilities == null) {
                return false;
            }
            int[] supportedHdrTypes = hdrCapabilities.getSupportedHdrTypes();
            for (int hdrType : supportedHdrTypes) {
                // HDR type 1 is Dolby Vision.
                if (hdrType == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first 00 00 01 that starts at or after offset and whose 01 byte
     * lies before end, or returns end if there is none. Reads by absolute index, so the buffer's
     * position is left alone. For bytes 07 00 00 01 from 0, zeros reaches 2 at index 2, and the 01
     * at index 3 returns 1. For 00 00 00 01 it also returns 1, the start of the last two zeros.
     */
    public static int findStartCode(ByteBuffer buffer, int offset, int end) {
        int zeros = 0;
        int i = offset;
        while (i < end) {
            int b = buffer.get(i) & 0xFF;
            if (zeros < 2 || b != 1) {
                zeros = (b == 0) ? zeros + 1 : 0;
                i++;
            } else {
                return i - 2;
            }
        }
        return end;
    }

    /**
     * Edits nalUnit in place. Only bytes are overwritten, so its length and position stay the
     * same.
     */
    public static void replaceHdrSei(ByteBuffer nalUnit, boolean checkSignature) {
        units:
        for (NalUnit unit : (ArrayList<NalUnit>) NalParser.split(nalUnit.asReadOnlyBuffer())) {
            int type = unit.type;
            ByteBuffer data = unit.data;
            if (type != 5) {
                continue;
            }
            boolean matchesType = type == 5;
            ByteBuffer payload;
            try {
                RandomRange.check(matchesType);
                payload = data.asReadOnlyBuffer();
                if (NalParser.readType(payload) != 4) {
                    continue;
                }
            } catch (BufferUnderflowException e) {
                // A unit too short to check or read is skipped rather than failing the whole scan.
                continue;
            }
            // Units whose payload starts with the signature are left untouched.
            if (checkSignature && payload.remaining() >= 6) {
                int position = payload.position();
                int i = 0;
                while (true) {
                    if (i >= 6) {
                        continue units;
                    }
                    // Compares by absolute index from the current position, so payload's position
                    // does not move.
                    if (payload.get(position + i) != HDR_SIGNATURE[i]) {
                        break;
                    }
                    i++;
                }
            }
            // Writes 31 at the unit data's position, used as an index into nalUnit.
            nalUnit.put(data.position(), (byte) 31);
        }
    }
}
