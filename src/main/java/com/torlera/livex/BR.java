/*
 * Declares two int constants, _all as 0 and vm as 1, and nothing else.
 */
package com.torlera.livex;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
