package cssparser;

/***
 * A CSS parse error.
 *
 */
public final class ParseError extends ParseException
{
  /**
   * Carries only a message, so currentToken, expectedTokenSequences and tokenImage stay null.
   */
  public ParseError(String message)
  {
    super(message);
  }
}
