package com.miravex.wallet;

/**
 * Holds the names of the custom permissions that guard HCE push messages and the secure keyboard's
 * messages for this application id.
 */
public final class Manifest {
  public static final class permission {
    public static final String HCE_PUSH_MESSAGE="com.miravex.wallet.permission.HCE_PUSH_MESSAGE";
    public static final String PEKBD_MSG="com.miravex.wallet.permission.PEKBD_MSG";
  }
}
