package app.core;

import app.config.ConfigDispatcher;

public final class Slot {
  /**
   * ActionFunction kind 0 invokes this with the client builder it copies.
   */
  public ConfigDispatcher payload;
  public int size;
}
