package cio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a 256-slot lookup over the given entries, keyed by char value.
 */
public final class CodeTable {
  public final ArrayList entries;
  public final char key;
  public final List byteConstants;
  public final CodeTable[] table;

  public CodeTable(char key, List byteConstants, ArrayList bcTable) {

      this.key = key;
      this.entries = bcTable;
      this.byteConstants = byteConstants;

      this.table = new CodeTable[256];
      int i = 0;
      int size = 256;
      while (i < size) {
        // The only entry with this key, or null when there is none or more than one.
        Object single = null;
        boolean found = false;
        Object candidate = null;
        Iterator iterator = this.entries.iterator();

        while (true) {
          if (!iterator.hasNext()) {
            if (found) {
              single = candidate;
            }
            break;
          }
          Object element = iterator.next();
          CodeTable it = (CodeTable) element;
          // Slots run from 0 to 255, so an entry with a larger key never fills one.
          if (it.key != i) {
            continue;
          }
          // A second match ends the search with single still null.
          if (found) {
            break;
          }

          found = true;
          candidate = element;
        }

        table[i] = (CodeTable) single;
        ++i;
      }
    }
  }
