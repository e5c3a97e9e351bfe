/*
 * Constant ids for the binding variables, where 0 addresses all variables of a binding at once.
 */
package com.tellerel.core;

/**
 * Ids of the data-binding variables (generated as the data-binding build does: _all is 0, then
 * the @Bindable names in alphabetical order).
 */
public class BR {
  public static final int _all = 0;

  public static final int notifyItem = 1;

  public static final int subtitle = 2;

  public static final int title = 3;
}
