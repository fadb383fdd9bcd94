package io.fendaren;

/**
 * Holds the C2D_MESSAGE permission name, scoped to the io.fendaren package.
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "io.fendaren.permission.C2D_MESSAGE";
  }
}
