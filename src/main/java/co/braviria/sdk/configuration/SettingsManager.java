/*
 * Empty implementation of the deprecated ISettingsManager; it declares no members.
 */
package co.braviria.sdk.configuration;

@Deprecated
public class SettingsManager implements ISettingsManager {
}
