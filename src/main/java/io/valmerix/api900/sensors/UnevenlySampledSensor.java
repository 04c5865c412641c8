/*
 * Wraps an UnevenlySampledChannel and answers per-channel and whole-payload queries from it. The
 * constructor maps each channel type to its position, and the per-channel methods use that
 * position to pick a payload through transformFn (given the index and channel count) or a stored
 * mean, median or std. Whole-payload methods call transformFn with index 0 and count 1, and the
 * payload statistics use a stored first value when one exists, otherwise computing it from the
 * payload values.
 */
package io.valmerix.api900.sensors;

import io.valmerix.api900.PayloadFunction;
import io.valmerix.api900.Util;
import io.valmerix.apis.Api900.ChannelType;
import io.valmerix.apis.Api900.UnevenlySampledChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnevenlySampledSensor<R extends Number & Comparable<R>> {

  private final PayloadFunction<UnevenlySampledChannel, List<R>> transformFn;
  /**
   * Filled once in the constructor and only read afterwards; maps each channel type to its
   * position in the channel's type list.
   */
  private final Map<ChannelType, Integer> channelIndexCache;
  private final int totalChannels;
  public final UnevenlySampledChannel unevenlySampledChannel;

  UnevenlySampledSensor(
      UnevenlySampledChannel unevenlySampledChannel,
      PayloadFunction<UnevenlySampledChannel, List<R>> transformFn) {
    this.unevenlySampledChannel = unevenlySampledChannel;
    this.transformFn = transformFn;
    channelIndexCache = new HashMap<>();
    totalChannels = this.unevenlySampledChannel.getChannelTypesCount();
    // If a type appears twice, the later put overwrites the earlier one, so types [A, B, A] map A
    // to 2 and B to 1.
    for (int i = 0; i < totalChannels; i++) {
      channelIndexCache.put(this.unevenlySampledChannel.getChannelTypes(i), i);
    }
  }

  /**
   * An unmapped channel type yields a null index from the cache.
   */
  List<R> payloadFromChannel(ChannelType channelType) {
    return transformFn.apply(
        unevenlySampledChannel, channelIndexCache.get(channelType), totalChannels);
  }

  /**
   * The cached index is unboxed to select the stored statistic, so an unmapped type fails on the
   * null index.
   */
  double meanFromChannel(ChannelType channelType) {
    return unevenlySampledChannel.getValueMeans(channelIndexCache.get(channelType));
  }

  double medianFromChannel(ChannelType channelType) {
    return unevenlySampledChannel.getValueMedians(channelIndexCache.get(channelType));
  }

  double stdFromChannel(ChannelType channelType) {
    return unevenlySampledChannel.getValueStds(channelIndexCache.get(channelType));
  }

  public String sensorName() {
    return unevenlySampledChannel.getSensorName();
  }

  public String payloadType() {
    return unevenlySampledChannel.getPayloadCase().name();
  }

  public List<Long> timestampsMicrosecondsUtc() {
    return unevenlySampledChannel.getTimestampsMicrosecondsUtcList();
  }

  public double sampleIntervalMean() {
    return unevenlySampledChannel.getSampleIntervalMean();
  }

  public double sampleIntervalMedian() {
    return unevenlySampledChannel.getSampleIntervalMedian();
  }

  public double sampleIntervalStd() {
    return unevenlySampledChannel.getSampleIntervalStd();
  }

  public List<String> metadataList() {
    return unevenlySampledChannel.getMetadataList();
  }

  public Map<String, String> metadataMap() {
    return Util.listToKeyPair(metadataList());
  }

  /**
   * Index 0 with count 1 treats the whole payload as a single channel.
   */
  public List<R> payloadValues() {
    return transformFn.apply(unevenlySampledChannel, 0, 1);
  }

  public double payloadMean() {
    // A stored value takes priority; computing from payloadValues is the fallback when none is
    // recorded.
    if (unevenlySampledChannel.getValueMeansCount() > 0) {
      return unevenlySampledChannel.getValueMeans(0);
    }
    return Util.mean(payloadValues());
  }

  public double payloadMedian() {
    if (unevenlySampledChannel.getValueMediansCount() > 0) {
      return unevenlySampledChannel.getValueMedians(0);
    }
    return Util.median(payloadValues());
  }

  public double payloadStd() {
    if (unevenlySampledChannel.getValueStdsCount() > 0) {
      return unevenlySampledChannel.getValueStds(0);
    }
    return Util.stddev(payloadValues());
  }

  @Override
  public String toString() {
    return unevenlySampledChannel.toString();
  }
}
