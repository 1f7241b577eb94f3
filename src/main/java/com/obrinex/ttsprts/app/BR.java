/*
 * Holds one public integer constant, _all, fixed at zero.
 */
package com.obrinex.ttsprts.app;

public class BR {
  public static final int _all = 0;
}
