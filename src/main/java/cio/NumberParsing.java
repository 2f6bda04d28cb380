package cio;

import app.adb.DependencyModuleFactory;
import app.config.ConfigDispatcher;
import app.logging2.WebUtils;
import chars.ReservedChars;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class NumberParsing {

  /**
   * Hashes chars from index from up to, but not including, to. An empty range gives 0, and "Ab"
   * gives 97*31+98 = 3105. Overflow wraps silently.
   */
  public static final int hashIgnoreCase(CharSequence sequence, int from, int to) {
    fg.k_2.f(sequence, "<this>");
    int hash = 0;

    for (int i = from; i < to; ++i) {
      int ch = sequence.charAt(i);
      // ASCII upper case letters count as lower case.
      if (65 <= ch && ch < 91) {
        ch += 32;
      }
      hash = hash * 31 + ch;
    }

    return hash;
  }

  public static final int seed;

  /**
   * Always throws. position must lie inside text, or charAt fails first.
   */
  public static final void throwInvalidDigit(CharBuilder text, int position) {
    throw new NumberFormatException(
            "Invalid number: " + text + ", wrong digit: " + text.charAt(position) + " at position " + position);
  }

  static {
    seed = 0;
    WebUtils.buildCharTree(
            ReservedChars.ALLOWED, new ConfigDispatcher(23), new DependencyModuleFactory(11)
    );
    // Index for hexLetters; hexTable keeps its own counter.
    int i = 0;

    // Hex digit value of each byte value, -1 where it is no hex digit.
    kg.d_2 byteValues = new kg.e_2(0, 255, 1);
    ArrayList digits = new ArrayList<>(qf.m_2.v0(byteValues, 10));
    Iterator byteIterator = byteValues.iterator();
    while (true) {
      kg.b_2 progression = (kg.b_2) byteIterator;
      if (!progression.i) {
        break;
      }
      int code = progression.nextInt();
      long digit;
      // '0'..'9' map to 0..9, and 'a'..'f' and 'A'..'F' map to 10..15, so 'C' (67) gives 67-65+10
      // = 12.
      if (48 <= code && code < 58) {
        digit = code - 48L;
      } else {
        long value = code;
        long base = 97L;
        if (value < 97L || value > 102L) {
          base = 65L;
          if (value < 65L || value > 70L) {
            digit = -1L;
          } else {
            digit = value - base + 10;
          }
        } else {
          digit = value - base + 10;
        }
      }
      digits.add(Long.valueOf(digit));
    }
    long[] hexTable = new long[digits.size()];
    Iterator digitIterator = digits.iterator();
    int index = 0;
    while (digitIterator.hasNext()) {
      hexTable[index] = ((Number) digitIterator.next()).longValue();
      index++;
    }

    // Lower case hex character for each value 0..15.
    kg.d_2 nibbles = new kg.e_2(0, 15, 1);
    ArrayList letters = new ArrayList<>(qf.m_2.v0(nibbles, 10));
    Iterator nibbleIterator = nibbles.iterator();
    while (true) {
      kg.b_2 progression = (kg.b_2) nibbleIterator;
      if (!progression.i) {
        break;
      }
      int nibble = progression.nextInt();
      if (nibble < 10) {
        nibble += 48;
      } else {
        // 10..15 map to 'a'..'f', so 11 gives 11+97-10 = 98, which is 'b'.
        nibble += 97;
        nibble = (char) ((char) nibble - 10);
      }
      letters.add(Byte.valueOf((byte) nibble));
    }
    byte[] hexLetters = new byte[letters.size()];
    Iterator letterIterator = letters.iterator();
    while (letterIterator.hasNext()) {
      hexLetters[i] = ((Number) letterIterator.next()).byteValue();
      i++;
    }
  }

}
