package com.ixtafen.mcdonalds.android.Exception;

/**
 * A request that failed for want of a network connection.
 */
public class NetworkException extends BDException {
}
