package co.braviria.sdk.content.weightedcontent.model;

/**
 * The older name of {@link WeightedContentLite}, read from the same endpoint.
 *
 * @deprecated Use {@link WeightedContentLite}.
 */
@Deprecated
public class WeightedContentTitle extends WeightedContentLite {
}
