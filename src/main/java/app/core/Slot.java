/*
 * A mutable holder that pairs a ModuleConfigurator payload with an int size.
 */
package app.core;

import app.di.ModuleConfigurator;

public final class Slot {
  public ModuleConfigurator payload;
  public int size;
}
