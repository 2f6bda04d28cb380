/*
 * Builds readable messages for parse failures. The token-based constructor composes its message
 * from the token chain after the last good token, the position where parsing stopped and the token
 * kinds that would have been accepted, and it keeps those inputs in public fields. The other
 * constructors take a plain message or none.
 */
package cssparser;

import java.util.TreeSet;

import playback.PlaybackUtil;

/**
 * This exception is thrown when parse errors are encountered.
 *
 */
public class ParseException extends Exception
{

  /***
   * Constructor.
   * 
   * @param currentTokenVal the current token
   * @param expectedTokenSequencesVal expected token sequences
   * @param tokenImageVal string token images
   */
  public ParseException(LexToken currentTokenVal, int[][] expectedTokenSequencesVal, String[] tokenImageVal)
  {
    super(buildMessage(currentTokenVal, expectedTokenSequencesVal, tokenImageVal));
    currentToken = currentTokenVal;
    expectedTokenSequences = expectedTokenSequencesVal;
    tokenImage = tokenImageVal;
  }

  public LexToken currentToken;

  public int[][] expectedTokenSequences;

  public String[] tokenImage;

  /**
   * Needs currentToken.next to be set, and enough further tokens to cover the longest expected
   * sequence unless a kind-0 token comes first.
   */
  private static String buildMessage(LexToken currentToken,
          int[][] expectedTokenSequences,
          String[] tokenImage)
  {
     StringBuilder expected = new StringBuilder();
     int maxSize = 0;
     // A sorted set lists each expected token image once, in string order, however many sequences
     // contain it.
     TreeSet<String> sortedTokens = new TreeSet<>();
     for (int i = 0; i < expectedTokenSequences.length; i++)
     {
        if (maxSize < expectedTokenSequences[i].length)
        {
           maxSize = expectedTokenSequences[i].length;
        }
        for (int j = 0; j < expectedTokenSequences[i].length; j++)
        {
           sortedTokens.add(tokenImage[expectedTokenSequences[i][j]]);
        }
     }
     for (String image : sortedTokens)
     {
        expected.append("    ").append(image).append("\n");
     }
     StringBuilder retval = new StringBuilder("Encountered unexpected token:");
     LexToken tok = currentToken.next;
     // Prints at most as many found tokens as the longest expected sequence has; with one sequence
     // of length 2, two tokens are shown.
     for (int i = 0; i < maxSize; i++)
     {
       if (i != 0)
       {
          retval.append(' ');
       }
       final String image;
       {
         final String token = tok.text;
         StringBuilder tostr = new StringBuilder();
         for (int ix = 0; ix < token.length(); ix++)
         {
           char ch = token.charAt(ix);
           switch (ch)
           {
           case '\b':
             tostr.append("\\b");
             continue;

           case '\t':
             tostr.append("\\t");
             continue;

           case '\n':
             tostr.append("\\n");
             continue;

           case '\f':
             tostr.append("\\f");
             continue;

           case '\r':
             tostr.append("\\r");
             continue;

           case '"':
             tostr.append("\\\"");
             continue;

           case '\'':
             tostr.append("\\'");
             continue;

           case '\\':
             tostr.append("\\\\");
             continue;

           default:
             if ((ch >= 0x20) && (ch <= 0x7e))
             {
               String text = String.valueOf((char) ch);
               tostr.append(text);
             }
             else
             {
               String s = PlaybackUtil.concatCopy("0000", Integer.toString(ch, 16));
               String hex = s.substring(s.length() - 4, s.length());
               tostr.append("\\u" + hex);
             }
             continue;
           }
         }
         image = tostr.toString();
       }

       // Kind 0 ends the listing, with its image shown in place of the token text.
       if (tok.kind == 0)
       {
          retval.append(tokenImage[0]);
          break;
       }
       retval.append(" \"");
       retval.append(image);
       retval.append("\"");
       retval.append(" " + tokenImage[tok.kind]);
       tok = tok.next;
     }
     retval.append("\n    at line ");
     // The position is taken from the first unexpected token, currentToken.next.
     retval.append(currentToken.next.beginLine);
     retval.append(", column ");
     retval.append(currentToken.next.beginColumn);
     retval.append(".\n");
     if (expectedTokenSequences.length != 0)
     {
        retval.append("\nWas expecting");
        // The wording follows the number of sequences, not the number of distinct images.
        retval.append(expectedTokenSequences.length == 1 ? ":" : " one of:");
        retval.append("\n\n");
        retval.append(expected);
     }
     return retval.toString();
  }

  public ParseException()
  {
  }

  public ParseException(String message) {
          super(message);
  }

}
