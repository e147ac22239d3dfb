/*
 * Shared constants: the HTTP success status code and an OK status string.
 */
package com.ixtafen.mcdonalds.android;

/**
 * Application constants.
 */
public class Constants {
    public static final int HTTP_OK = 200;
    public static final String OK = "OK";
}
