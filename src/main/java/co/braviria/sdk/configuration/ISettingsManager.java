package co.braviria.sdk.configuration;

/**
 * Kept for the older {@link co.braviria.sdk.VMob#getSettingsManager()}; the settings live in
 * {@link IConfigurationManager}.
 */
@Deprecated
public interface ISettingsManager {
}
