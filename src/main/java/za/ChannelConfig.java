/*
 * Holds the build's channel code as one compile-time string constant.
 */
package za;

public final class ChannelConfig {
  public static final String CHANNEL = "10090";
}
