/*
 * Holds the fully qualified names of two custom Android permissions as string constants, grouped
 * under the nested permission class.
 */
package com.ixtafen.mcdonalds;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixtafen.mcdonalds.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.mcdonalds.application.permission.MAPS_RECEIVE";
  }
}
