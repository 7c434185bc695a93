package com.miravex.wallet;

/**
 * Holds the name of the custom permission that guards HCE push messages for this application id.
 */
public final class Manifest {
  public static final class permission {
    public static final String HCE_PUSH_MESSAGE="com.miravex.wallet.permission.HCE_PUSH_MESSAGE";
  }
}
