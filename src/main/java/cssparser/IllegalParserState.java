package cssparser;

/***
 * An illegal parser state.
 * 
 */
public final class IllegalParserState extends IllegalStateException
{
}
