/*
 * Integer ids for binding variables; InnerBrLookup turns them back into names.
 */
package com.torlera.commonx;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
