package cssparser;

import errors.InvalidArgumentException;
import java.io.IOException;

public final class ScriptLexer implements LexerSpec {
    /**
     * Names of the lexical states, indexed by lexicalState.
     */
    public static final String[] stateNames = {
      "DEFAULT","IN_COMMENT",
    };
    /**
     * Fixed text per token kind. buildToken uses a non-null entry and otherwise takes the matched
     * image from the reader. Kind 0, the end-of-input token, gets the empty entry.
     */
    public static final String[] tokenTexts = {
      /* 0 */ "",
      /* 1 */ null, null, null, null, null, null, null, null,
      /* 9 */ null,
      /* 10 */ ";",
      /* 11 */ null, null, null,
      /* 14 */ "<!--",
      /* 15 */ "-->",
      /* 16 */ null, null,
    };
    /**
     * Flattened lists of automaton states. addStates(start, end) pushes an inclusive slice, e.g.
     * addStates(3, 5) pushes states 2, 3 and 4 after an opening double quote.
     */
    public static final int[] stateSequences = {
      24,25,26,2,3,4,2,10,13,14,16,19,11,12,3,4,2,11,12,3,4,24,32,35,36,38,41,33,34,25,26,24,33,34,25,26,5,7,8,9,27,29,30,31,
    };
    /**
     * Lexical state to enter after each token kind, or -1 to keep the current one. Kind 2 moves to
     * state 1 and kind 4 moves back to state 0.
     */
    public static final int[] nextStates = {
      -1,-1,1,-1,0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
    };
    /**
     * Bit tables read by inCharClass for characters of 128 and above.
     */
    public static final long[] classMasks = {0xfffffffffffffffeL,0xffffffffffffffffL,0xffffffffffffffffL,0xffffffffffffffffL,};
    public static final long[] altMasks = {0x0L,0x0L,0xffffffffffffffffL,0xffffffffffffffffL,};
    /**
     * One bit per token kind for the kinds that nextToken returns as tokens: here kinds 0, 1, 10
     * and 12 to 17.
     */
    public static final long[] acceptMask = {0x3f403L,};
    /**
     * Kinds set here (only kind 4) are not returned. Instead they switch state and go back to the
     * outer loop, which reads afresh with readChar.
     */
    public static final long[] lookaheadMask = {0x10L,};
    /**
     * Per-state stamp. pushState adds a state only when its entry differs from generation, so each
     * state enters the next-step set at most once per character.
     */
    public final int[] visited = new int[45];
    /**
     * Two halves of 45 slots used in turn by matchAhead. One half holds the states being read for
     * the current character, and the other collects the states for the next one.
     */
    public final int[] stateStack = new int[90];
    public final CharStream reader;
    /**
     * Kind of the best match so far; Integer.MAX_VALUE while there is none.
     */
    public int matchedToken;
    /**
     * Index of the last character of that match, counted from the token's first character.
     * Anything read beyond it is pushed back.
     */
    public int matchLength;
    public int currentChar;
    public int stackTop;
    public int generation;
    public int lexicalState = 0;
    public ScriptLexer(CharStream reader) { this.reader = reader; }
  
    /**
     * For a character whose high byte hi is non-zero, tests hiBit in classMasks[group], where
     * group is ch >> 14 and so 0..3 for a 16-bit char. Otherwise it tests loBit in
     * altMasks[loIdx], the low byte's 64-character block. With these tables every character from
     * 128 to 255 passes.
     */
    public static final boolean inCharClass(int hi, int group, int loIdx, long hiBit, long loBit)
    {
        if (hi != 0)
            return (classMasks[group] & hiBit) != 0;
        else
            return (altMasks[loIdx] & loBit) != 0;
    }
  
    /**
     * Returns the next accepted token, or the kind 0 token when the first read fails. Skipped
     * kinds loop without returning. A failed read right after a skipped match ends in
     * InvalidArgumentException.
     */
    public final LexToken nextToken() {
        int j, k; String l=""; 
      CharStream reader = this.reader;
    for (;;) {
        // If this read fails, the result is kind 0 with matchLength -1, and its empty text comes
        // from tokenTexts.
        try { currentChar = reader.readChar(); }
        catch (Exception __ioe) { matchedToken = 0; matchLength = -1; return buildToken(); }
        // j counts the characters read for the current attempt.
        j = 0;
        for (;;) {
            switch (lexicalState)
            {
              case 0:
                // Reset on each attempt so the checks below can tell a match from no match.
                matchedToken = Integer.MAX_VALUE;
                matchLength = 0;
                switch (currentChar)
                {
                  case 45:
                    { j = scanStart(0x8000L); break; }
                  case 47:
                    { j = scanStart(0x4L); break; }
                  case 59:
                    { j = setAccept(0, 10); break; }
                  case 60:
                    { j = scanStart(0x4000L); break; }
                  case 64:
                    { j = scanStart(0x10000L); break; }
                  // Any other character runs the automaton from state 1 at position 0, covering
                  // whitespace runs (kind 1) and quoted strings (kinds 12 and 13). A lone letter
                  // matches nothing, so it returns 1 and becomes kind 17 below.
                  default:
                    { j = matchAhead(1, 0); break; }
                }
                // When nothing longer matched, the first character alone becomes kind 17. For
                // example, "-x" leaves j = 2 and matchLength 0, so one character is backed up and
                // the token text is "-".
                if (matchLength == 0 && matchedToken > 17)
                  matchedToken = 17;
                break;
              case 1:
                matchedToken = Integer.MAX_VALUE;
                matchLength = 0;
                // In state 1 each character is a kind 3 match of length one. The exception is "*"
                // followed by "/", which gives kind 4 of length two. After "*x", j is 2, so the
                // "x" is pushed back and read again.
                j = 1;
                if (currentChar == 42)
                {
                  try
                  {
                    currentChar = reader.fillAndRead();
                    j = (currentChar == 47) ? setAccept(1, 4) : 2;
                  }
                  catch (IOException e) { j = 1; }
                }
                if (matchLength == 0 && matchedToken > 3)
                  matchedToken = 3;
                break;
            }
            // Characters read beyond matchLength + 1 go back to the reader before the match is
            // returned or skipped. For example, j = 3 with matchLength 0 backs up two.
            if (matchedToken != Integer.MAX_VALUE)
            {
              if (matchLength + 1 < j)
                reader.backup(j - matchLength - 1);
              // The new lexical state is applied after the token is built, so the change only
              // affects the following call.
              if ((acceptMask[matchedToken >> 6] & (1L << (matchedToken & 63))) != 0L)
              {
                LexToken token = buildToken();
                if (nextStates[matchedToken] != -1)
                  lexicalState = nextStates[matchedToken];
                return token;
              }
              if ((lookaheadMask[matchedToken >> 6] & (1L << (matchedToken & 63))) != 0L)
              {
                k = matchedToken;
                if (nextStates[k] != -1)
                  lexicalState = nextStates[k];
                break;
              }
              k = matchedToken;
              if (nextStates[k] != -1)
                lexicalState = nextStates[k];
              matchedToken = Integer.MAX_VALUE;
              j = 0;
              try { currentChar = reader.fillAndRead(); j = 0; continue; }
              catch (IOException e) { /* fall through to error */ }
            }
            
              // No token matched: report the position and text of the lexical error
              int line = reader.bufLine[reader.bufPos];
              int col  = reader.bufColumn[reader.bufPos];
              // Probes one character ahead to learn whether input is exhausted. At end of input,
              // the reported column moves one past the last character, or to column 0 of the next
              // line after a line break.
              boolean atEOF = false;
              try { reader.fillAndRead(); reader.backup(1); }
              catch (IOException e) {
                atEOF = true;
                l = (j <= 1) ? "" : reader.getImage();
                if (currentChar == 10 || currentChar == 13) {
                  line++;
                  col = 0;
                } else {
                  col++;
                }
              }
              // Undoes the probe read. The offending text is taken from the reader only when more
              // than one character was read.
              if (!atEOF) {
                reader.backup(1);
                l = (j > 1) ? reader.getImage() : l;
              }
        // The exception receives the position, the current character, any partial text and whether
        // input had ended.
        throw new InvalidArgumentException(line, col, currentChar, l, atEOF);
        }
    }
    }
  
    /**
     * Adds a state to the write half unless it was already added during this step. The generation
     * stamp avoids clearing visited for every character.
     */
    public final void pushState(int state)
    {
        if (visited[state] != generation)
        {
            stateStack[stackTop++] = state;
            visited[state] = generation;
        }
    }

    /**
     * Pushes stateSequences[start..end] inclusive. Because the test runs after the body, start ==
     * end pushes exactly one state.
     */
    public final void addStates(int start, int end)
    {
        do
        {
            pushState(stateSequences[start]);
        }
        while (start++ != end);
    }

    /**
     * Records a literal match whose last character is at index len and returns len + 1, the number
     * of characters read. For example, ';' gives setAccept(0, 10) = 1, so nothing is backed up.
     */
    public final int setAccept(int len, int token)
    {
        matchedToken = token;
        matchLength = len;
        return len + 1;
    }

    /**
     * Examines the second character of a possible literal. Each step ANDs the mask with the bit
     * its character allows, so a zero mask means no literal can still match. Returns the
     * characters read: 1 if input ends, or fallback's count when no literal fits.
     */
    public final int scanStart(long mask)
    {
        try { currentChar = reader.fillAndRead(); }
        catch (IOException e) {
            return 1;
        }
        switch (currentChar)
        {
          case 42:
            return (mask & 0x4L) != 0L ? setAccept(1, 2) : fallback(0);
          case 45:
            return scanDashStart(mask, 0x8000L);
          case 33:
            return scanDashStart(mask, 0x4000L);
          case 99:
          case 67:
            return scanDashStart(mask, 0x10000L);
          default:
            return fallback(0);
        }
    }

    public final int scanDashStart(long mask, long bits)
    {
        mask &= bits;
        if (mask == 0L)
            return fallback(0);
        try { currentChar = reader.fillAndRead(); }
        catch (IOException e) {
            return 2;
        }
        switch (currentChar)
        {
          case 45:
            return scanCdataStart(mask, 0x4000L);
          case 62:
            return (mask & 0x8000L) != 0L ? setAccept(2, 15) : fallback(1);
          case 104:
          case 72:
            return scanCdataStart(mask, 0x10000L);
          default:
            return fallback(1);
        }
    }

    public final int scanCdataStart(long mask, long bits)
    {
        mask &= bits;
        if (mask == 0L)
            return fallback(1);
        try { currentChar = reader.fillAndRead(); }
        catch (IOException e) {
            return 3;
        }
        switch (currentChar)
        {
          case 45:
            return (mask & 0x4000L) != 0L ? setAccept(3, 14) : fallback(2);
          case 97:
          case 65:
            if ((mask & 0x10000L) == 0L) return fallback(2);
            try { currentChar = reader.fillAndRead(); }
            catch (IOException e) { return 4; }
            if (currentChar != 82 && currentChar != 114) return fallback(3);
            if ((mask & 0x10000L) == 0L) return fallback(3);
            try { currentChar = reader.fillAndRead(); }
            catch (IOException e) { return 5; }
            if (currentChar != 83 && currentChar != 115) return fallback(4);
            if ((mask & 0x10000L) == 0L) return fallback(4);
            try { currentChar = reader.fillAndRead(); }
            catch (IOException e) { return 6; }
            if (currentChar != 69 && currentChar != 101) return fallback(5);
            if ((mask & 0x10000L) == 0L) return fallback(5);
            try { currentChar = reader.fillAndRead(); }
            catch (IOException e) { return 7; }
            if (currentChar != 84 && currentChar != 116) return fallback(6);
            if ((mask & 0x10000L) == 0L) return fallback(6);
            // Eight characters read, so the return value is 8.
            return setAccept(7, 16);
          default:
            return fallback(2);
        }
    }

    /**
     * Runs matchAhead from state -1, which no case handles, so it stops after one step and returns
     * n + 2. That equals the characters the literal chain read, and nextToken then backs up all
     * but the first.
     */
    public final int fallback(int n)
    {
        return matchAhead(-1, n + 1);
    }

    /**
     * Builds a token of kind matchedToken. Its start and end come from the reader's line and
     * column arrays at tokenBegin and bufPos, and the next link stays unset.
     */
    public final LexToken buildToken()
    {
        String text = tokenTexts[matchedToken];
        if (text == null) text = reader.getImage();
        int beginL = reader.bufLine[reader.tokenBegin];
        int beginC = reader.bufColumn[reader.tokenBegin];
        int endL   = reader.bufLine[reader.bufPos];
        int endC   = reader.bufColumn[reader.bufPos];
        int tok    = matchedToken;
        LexToken tk = new LexToken();
        tk.kind        = tok;
        tk.text        = text;
        tk.beginLine   = beginL;
        tk.endLine     = endL;
        tk.beginColumn = beginC;
        tk.endColumn   = endC;
        return tk;
    }

    // Runs the state machine from the given state and returns the position after the last character read.
    public final int matchAhead(int initialState, int pos)
    {
        int state, best, savedTop, startsAt;
        long  cbit;
        int   ch;

        // Seeds the read half with the single start state; writes begin in the other half at slot
        // 45.
        stateStack[0] = initialState;
        savedTop = 1; stackTop = 45; startsAt = 0;
        best = Integer.MAX_VALUE;
        for (;;)
        {
            // When the stamp would reach MAX_VALUE, it restarts at MIN_VALUE + 1 and every entry
            // is set to MIN_VALUE, so no stale stamp can equal a new generation.
            if (++generation == Integer.MAX_VALUE)
            {
                generation = Integer.MIN_VALUE + 1;
                for (state = 45; state-- > 0;)
                    visited[state] = Integer.MIN_VALUE;
            }

            // Characters below 64 test bit ch of each state's mask, 64 to 127 test bit ch & 63 of
            // a second set of masks, and higher ones go through inCharClass.
            ch = currentChar;
            if (ch < 64)
            {
                cbit = 1L << ch;
                do
                {
                    switch (stateStack[--savedTop])
                    {
                      // State 0 loops on itself, so a run of characters in this mask keeps
                      // extending kind 1. best keeps the lowest kind accepted at the current
                      // position.
                      case 0:
                        if ((cbit & 0x100003600L) != 0L)
                        {
                            if (best > 1)
                                best = 1;
                            pushState(0);
                        }
                        break;

                      // This is the start state from nextToken's default branch. It applies state
                      // 0's test, or on an opening quote seeds the single-quoted states (slice
                      // 0..2) or the double-quoted ones (slice 3..5).
                      case 1:

                        if ((cbit & 0x100003600L) != 0L)
                        {
                            if (best > 1)
                                best = 1;
                            pushState(0);
                        }
                        else if (currentChar == 39)
                            addStates(0, 2);
                        else if (currentChar == 34)
                            addStates(3, 5);
                        break;

                      case 2:
                        if ((cbit & 0xfffffffbffffcbffL) != 0L)
                            addStates(3, 5);
                        break;

                      // A closing double quote accepts kind 12 at this position.
                      case 3:
                        if (currentChar == 34 && best > 12)
                            best = 12;
                        break;

                      case 5:
                        if ((cbit & 0x3400L) != 0L)
                            addStates(3, 5);
                        break;

                      case 6:
                        if (currentChar == 10)
                            addStates(3, 5);
                        break;

                      case 7:
                      case 11:
                        if (currentChar == 13)
                            pushState(6);
                        break;

                      case 8:
                        if ((cbit & 0xfc00ffffffffcbffL) != 0L)
                            addStates(3, 5);
                        break;

                      case 9:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            addStates(6, 15);
                        break;

                      case 10:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            addStates(16, 20);
                        break;

                      case 12:
                        if ((cbit & 0x100003600L) != 0L)
                            addStates(3, 5);
                        break;

                      case 13:
                      case 15:
                      case 18:
                      case 22:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            pushState(10);
                        break;

                      // States 14 to 22 form chains of direct pushes, made without the visited
                      // check, one link per matching character.
                      case 14:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 15;
                        break;

                      case 16:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 17;
                        break;

                      case 17:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 18;
                        break;

                      case 19:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 20;
                        break;

                      case 20:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 21;
                        break;

                      case 21:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 22;
                        break;

                      case 23:
                        if (currentChar == 39)
                            addStates(0, 2);
                        break;

                      case 24:
                        if ((cbit & 0xffffff7fffffcbffL) != 0L)
                            addStates(0, 2);
                        break;

                      // A closing single quote accepts kind 13 at this position.
                      case 25:
                        if (currentChar == 39 && best > 13)
                            best = 13;
                        break;

                      case 27:
                        if ((cbit & 0x3400L) != 0L)
                            addStates(0, 2);
                        break;

                      case 28:
                        if (currentChar == 10)
                            addStates(0, 2);
                        break;

                      case 29:
                      case 33:
                        if (currentChar == 13)
                            pushState(28);
                        break;

                      case 30:
                        if ((cbit & 0xfc00ffffffffcbffL) != 0L)
                            addStates(0, 2);
                        break;

                      case 31:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            addStates(21, 30);
                        break;

                      case 32:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            addStates(31, 35);
                        break;

                      case 34:
                        if ((cbit & 0x100003600L) != 0L)
                            addStates(0, 2);
                        break;

                      case 35:
                      case 37:
                      case 40:
                      case 44:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            pushState(32);
                        break;

                      case 36:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 37;
                        break;

                      case 38:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 39;
                        break;

                      case 39:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 40;
                        break;

                      case 41:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 42;
                        break;

                      case 42:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 43;
                        break;

                      case 43:
                        if ((cbit & 0x3ff000000000000L) != 0L)
                            stateStack[stackTop++] = 44;
                        break;

                    }
                } while (savedTop != startsAt);
            }
            else if (ch < 128)
            {
                cbit = 1L << (ch & 63);
                do
                {
                    switch (stateStack[--savedTop])
                    {
                      case 2:
                        if ((cbit & 0xffffffffefffffffL) != 0L)
                            addStates(3, 5);
                        break;

                      // A backslash inside a double-quoted string pushes stateSequences[36..39]
                      // directly.
                      case 4:
                        if (currentChar == 92)
                        {
                            for (int i = 36; i <= 39; ++i)
                                stateStack[stackTop++] = stateSequences[i];
                        }
                        break;

                      case 8:
                        if ((cbit & 0xffffff81ffffff81L) != 0L)
                            addStates(3, 5);
                        break;

                      case 9:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            addStates(6, 15);
                        break;

                      case 10:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            addStates(16, 20);
                        break;

                      case 13:
                      case 15:
                      case 18:
                      case 22:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            pushState(10);
                        break;

                      case 14:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 15;
                        break;

                      case 16:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 17;
                        break;

                      case 17:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 18;
                        break;

                      case 19:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 20;
                        break;

                      case 20:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 21;
                        break;

                      case 21:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 22;
                        break;

                      case 24:
                        if ((cbit & 0xffffffffefffffffL) != 0L)
                            addStates(0, 2);
                        break;

                      // A backslash inside a single-quoted string pushes stateSequences[40..43]
                      // directly.
                      case 26:
                        if (currentChar == 92)
                        {
                            for (int i = 40; i <= 43; ++i)
                                stateStack[stackTop++] = stateSequences[i];
                        }
                        break;

                      case 30:
                        if ((cbit & 0xffffff81ffffff81L) != 0L)
                            addStates(0, 2);
                        break;

                      case 31:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            addStates(21, 30);
                        break;

                      case 32:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            addStates(31, 35);
                        break;

                      case 35:
                      case 37:
                      case 40:
                      case 44:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            pushState(32);
                        break;

                      case 36:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 37;
                        break;

                      case 38:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 39;
                        break;

                      case 39:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 40;
                        break;

                      case 41:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 42;
                        break;

                      case 42:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 43;
                        break;

                      case 43:
                        if ((cbit & 0x7e0000007eL) != 0L)
                            stateStack[stackTop++] = 44;
                        break;

                    }
                } while (savedTop != startsAt);
            }
            else
            {
                // For characters of 128 and above, only states 2, 8, 24 and 30 can advance, judged
                // by inCharClass.
                int hibyte = ch >> 8;
                int cls    = ch >> 14;
                long hibit = 1L << (hibyte & 0x3f);
                int  loidx = ch & 0xff;
                int  lorem = loidx >> 6;
                long lobit = 1L << (ch & 0x3f);
                do
                {
                    state = stateStack[--savedTop];
                    if (state == 2 || state == 8)
                    {
                        if (inCharClass(hibyte, cls, lorem, hibit, lobit))
                            addStates(3, 5);
                    }
                    else if (state == 24 || state == 30)
                    {
                        if (inCharClass(hibyte, cls, lorem, hibit, lobit))
                            addStates(0, 2);
                    }
                } while (savedTop != startsAt);
            }

            // Each accepting step overwrites the match and sets matchLength to this step's
            // position, so a later, longer acceptance wins.
            if (best != Integer.MAX_VALUE)
            {
                matchedToken = best;
                matchLength = pos;
                best = Integer.MAX_VALUE;
            }

            // Swaps the halves: the half just filled becomes the read half, and the old read
            // half's base becomes the new write start. With startsAt 0 and two states pushed,
            // savedTop becomes 47, stackTop 0 and startsAt 45.
            ++pos;
            savedTop = stackTop;
            stackTop = startsAt;
            // If nothing was pushed, the read half is empty and the scan stops.
            if ((startsAt = 45 - stackTop) == savedTop)
                break;
            try
            {
                // A failed read also ends the scan, keeping the best match found so far.
                currentChar = reader.fillAndRead();
            }
            catch (IOException e)
            {
                break;
            }
        }
        // pos is one past the last character examined. For example, three characters in state 0's
        // mask followed by one outside it return 4 with matchLength 2, so nextToken backs up one
        // character.
        return pos;
    }
}
