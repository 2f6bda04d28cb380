/*
 * Static helpers shared by value classes and players: hash steps for hashCode methods, short
 * StringBuilder shortcuts for toString, and lookups from int to name or code. The lookups differ
 * on unknown input. toAlignmentName, toTrackType and toStreamErrorCode throw NullPointerException
 * through throw null. toTokenTypeName and toPhaseName return the text "null".
 */
package playback;

public abstract class PlaybackUtil {
    /**
     * Each hash step adds the value's hash to the accumulator and multiplies. Here the accumulator
     * is the second argument, but in hashLong and hashBoolean it is the first. Example: hashInt(2,
     * 10, 31) = 372.
     */
    public static int hashInt(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }
    /**
     * Long.hashCode XORs the high and low halves, so 1L hashes to 1, and hashLong(10, 31, 1L) =
     * 341.
     */
    public static int hashLong(int i, int i2, long j) {
        return (Long.hashCode(j) + i) * i2;
    }
    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hashBoolean(0, 31, true) =
     * 38161.
     */
    public static int hashBoolean(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    public static void appendIntsAndStrings(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }
    public static void appendStringLong(StringBuilder sb, String str, long j, String str2) {
        sb.append(str);
        sb.append(j);
        sb.append(str2);
    }
    /**
     * Plain concatenation. A null str throws in the StringBuilder constructor.
     */
    public static String concatCopy(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * The string comes first: appendLong(5, "x=") gives "x=5".
     */
    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatBuilder(String str, StringBuilder sb) {
        return new StringBuilder(str).append((Object) sb).toString();
    }
    public static String toAlignmentName(int alignment) {
        switch (alignment) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: throw null;
        }
    }
    /**
     * Returns its argument unchanged for 1 to 4. Anything else throws.
     */
    public static int toTrackType(int trackType) {
        switch (trackType) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            default: throw null;
        }
    }

    /**
     * Maps 1 to 24 onto a fixed table of codes. Example: 3 gives 128 and 24 gives 162, while 0 or
     * 25 throws.
     */
    public static int toStreamErrorCode(int errorCode) {
        switch (errorCode) {
            case 1: return 0;
            case 2: return 16;
            case 3: return 128;
            case 4: return 129;
            case 5: return 130;
            case 6: return 131;
            case 7: return 135;
            case 8: return 137;
            case 9: return 140;
            case 10: return 143;
            case 11: return 144;
            case 12: return 145;
            case 13: return 146;
            case 14: return 149;
            case 15: return 151;
            case 16: return 153;
            case 17: return 154;
            case 18: return 155;
            case 19: return 156;
            case 20: return 157;
            case 21: return 158;
            case 22: return 159;
            case 23: return 161;
            case 24: return 162;
            default: throw null;
        }
    }

    public static String toTokenTypeName(int tokenType) {
        switch (tokenType) {
            case 1: return "Doctype";
            case 2: return "StartTag";
            case 3: return "EndTag";
            case 4: return "Comment";
            case 5: return "Character";
            case 6: return "XmlDecl";
            case 7: return "EOF";
            default: return "null";
        }
    }

    /**
     * Example: 2 gives "ADDING" and 0 gives "null".
     */
    public static String toPhaseName(int phase) {
        if (phase != 1) {
            if (phase != 2) {
                return phase != 3 ? "null" : "REMOVING";
            }
            return "ADDING";
        }
        return "NONE";
    }

    /**
     * Returns the builder unfinished so callers can keep appending.
     */
    public static StringBuilder newBuilderWithLong(long j, String str, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * Unlike the append helpers above, this one and the two after it finish the text and return
     * it.
     */
    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }
    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }
    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }
    public static StringBuilder newBuilderWithInts(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }
}
