/*
 * Holds the package-specific permission name for cloud-to-device messages.
 */
package org.zennonix.pocketclause;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "org.zennonix.guaranty_and_indemnity.permission.C2D_MESSAGE";
  }
}
