package io.valmerix.api900;

/**
 * Reads the values of one channel out of a payload that interleaves totalChannels channels.
 */
@FunctionalInterface
public interface PayloadFunction<T, R> {

  R apply(T channel, int channelIndex, int totalChannels);
}
