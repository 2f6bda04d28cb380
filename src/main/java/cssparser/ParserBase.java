/*
 * Abstract base holding an error handler; loading the class calls Loggers.forClass once.
 */
package cssparser;

import handlers.ErrorHandler;
import logging.Loggers;

public abstract class ParserBase {

  public ErrorHandler logger;

  static
  {
    Loggers.forClass(ParserBase.class);
  }

}
