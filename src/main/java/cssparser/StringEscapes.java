package cssparser;

import java.util.regex.Pattern;

import cache.CacheLookup;
import cache.MappedCache;
import entries.CacheEntry;
import locks.RwLock;
import maps.EntryMap;
import regex.PatternCaches;
import regex.PatternKey;
import regex.RegexDefaults;
import stats.CacheStats;

/**
 * A utility for unquoting and unescaping CSS strings and identifiers.
 */
public abstract class StringEscapes {

  /**
   * Remove any existing quotes from a string.
   */
  public static final String unquote(String str)
  {
    // Strips one pair of quotes only when the first and last chars are the same quote char. null
    // and strings shorter than 2 are returned unchanged.
    if (str != null && str.length() >= 2)
    {
      char first = str.charAt(0);
      if (first == '"' || first == '\'')
      {
        int len = str.length();
        char last = len > 0 ? str.charAt(len -1) : (char)0;
        if (last == first)
        {
          str = str.toString().substring(1, str.length() - 1);
        }
      }
    }
    return str;
  }

  /** Pattern taken from the shared pattern cache. */
  public static final Pattern pattern;

  /**
   * The key is looked up under the read lock first. On a miss, it is looked up again under the
   * write lock, so an entry stored by another thread in between is reused, not created twice. Each
   * path counts exactly one hit or miss.
   */
  static
  {
    int flags = RegexDefaults.FLAGS;
    MappedCache cache = PatternCaches.INSTANCE;
    PatternKey key = new PatternKey();
    CacheStats stats = cache.stats;
    RwLock lock = cache.lock;
    CacheEntry entry = (CacheEntry) lock.readLocked(new CacheLookup(cache, key));
    if (entry == null)
    {
      lock.writeLock().lock();
      try
      {
        EntryMap map = cache.map;
        if (map == null)
        {
          entry = null;
        }
        else
        {
          entry = (CacheEntry) map.get(key);
        }
        if (entry == null)
        {
          entry = cache.createEntry(key, cache.valueProvider.apply(key));
          cache.putEntry(key, entry);
          stats.misses.incrementAndGet();
        }
        else
        {
          stats.hits.incrementAndGet();
        }
      }
      finally
      {
        lock.writeLock().unlock();
      }
    }
    else
    {
      stats.hits.incrementAndGet();
    }
    pattern = (Pattern) entry.value;
  }

  public static final char[] hexUpper = "0123456789ABCDEF".toCharArray();
  public static final char[] hexLower = "0123456789abcdef".toCharArray();

  /**
   * Returns an unescaped version of the escaped CSS string or
   * identifier, {@code str}.
   * 
   * Escapes are handled as follows:
   * <ul>
   * <li> An escaped line feed is removed completely.
   * <li> An escaped carriage return or form feed is left unchanged.
   * <li> Escaped sequences consisting of a backslash followed by between 1 to 6
   * hex digits are converted to the corresponding unicode code point; a single
   * space following them is consumed.
   * <li> Otherwise the character following the backslash is used literally.
   * </ul>
   */
  public static final String unescape(String str)
  {
    // Returns str itself when it has no backslash, and str must not be null. endIdx marks the last
    // char the escape consumes, so copying resumes at endIdx + 1.
    int first = str.indexOf('\\');
    if (first < 0)
      return str;
    StringBuilder responseText = new StringBuilder(str.length());
    int i = 0;

    while (first >= 0)
    {
      if (first + 1 >= str.length())
        break;
      int n = str.charAt(first + 1);
      int endIdx = first + 1;
      int c = -1;
      switch (n)
      {
      case '\n':
      // An escaped line feed produces no output.
        c = -2;
        endIdx = first + 1;
        break;
      case '\\':
      case '-':
      case '!':
      case '"':
      case '#':
      case '$':
      case '%':
      case '&':
      case '\'':
      case '(':
      case ')':
      case '*':
      case '+':
      case ',':
      case '/':
      case ':':
      case ';':
      case '<':
      case '=':
      case '>':
      case '?':
      case '@':
      case '[':
      case ']':
      case '^':
      case '_':
      case '`':
      case '{':
      case '|':
      case '}':
      case '~':
        endIdx = first + 1;
        c = n;
        break;
      default:
        break;
      }

      // Parse HHHHHH
      if (c == -1 && ((n >= '0' && n <= '9')
          || (n >= 'A' && n <= 'F')
          || (n >= 'a' && n <= 'f')))
      {
        // Takes at most 6 hex digits, from first + 1 through first + 6, and stops at the first
        // non-hex char. endIdx ends one past the last digit.
        for (endIdx = first + 2; endIdx < (first + 7) && endIdx < str.length(); endIdx++)
        {
          char ch = str.charAt(endIdx);
          if ((ch >= '0' && ch <= '9')
              || (ch >= 'A' && ch <= 'F')
              || (ch >= 'a' && ch <= 'f'))
          {
            continue;
          }
          else
          {
            break;
          }
        }
        c = 0;
        for (int j = first + 1; j < endIdx; j++)
        {
          int index = -1;
          char ch = str.charAt(j);
          for (int k = 0; k < hexUpper.length; k++)
          {
            if (ch == hexUpper[k] || ch == hexLower[k])
            {
              index = k;
              break;
            }
          }
          // For example, the digits "41" give 4*16+1 = 65. A value above 0x10FFFF is
          // replaced with U+FFFD before it is appended.
          c = (16 * c) + index;
        }
        // A single space after the hex digits belongs to the escape
        if (endIdx >= str.length() || str.charAt(endIdx) != ' ')
        {
          // Without a trailing space, endIdx steps back to the last digit, so the char after it is
          // kept.
          endIdx -= 1;
        }
      }

      if (c == -1)
      {
        // An escaped form feed or carriage return is kept as it is.
        if (n == 0x0c || n == 0x0d)
        {
          first = str.indexOf('\\', first + 1);
          continue;
        }
        else
        {
          // Append the "code point".
          endIdx = first + 1;
          // Any other char, such as a letter beyond f or a space, is emitted without its
          // backslash.
          c = n;
        }
      }

      responseText.append(str, i, first);
      i = endIdx + 1;
      // Code points above 0xFFFF are appended as a surrogate pair.
      if (c > 0x10FFFF)
        c = 0xFFFD;
      if (c > 65535)
      {
        responseText.append(Character.toChars(c));
      }
      else
      {
        if (c != -2)
          responseText.append((char) c);
      }

      first = str.indexOf('\\', i);
    }

    return responseText.append(str.substring(i)).toString();
  }


}
