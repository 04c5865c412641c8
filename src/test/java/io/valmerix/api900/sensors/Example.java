/*
 * Builds a three-sample accelerometer channel whose int64 payload interleaves two channel types,
 * wraps it in a sensor through a payload function that de-interleaves by stride, and prints the
 * sensor's fields, per-channel values and statistics. The tests reuse channel() as a builder they
 * extend before building, and sensor() to wrap the result.
 */
package io.valmerix.api900.sensors;

import io.valmerix.apis.Api900.ChannelType;
import io.valmerix.apis.Api900.Int64Payload;
import io.valmerix.apis.Api900.UnevenlySampledChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an int64 channel of two channel types and prints what the sensor offers.
 */
public class Example {

  static UnevenlySampledChannel.Builder channel() {
    return UnevenlySampledChannel.newBuilder()
        .setSensorName("accelerometer").addAllChannelTypes(List.of(ChannelType.X, ChannelType.Y))
        .addAllTimestampsMicrosecondsUtc(List.of(1000L, 1980L, 3050L))
        .setInt64Payload(Int64Payload.newBuilder().addAllPayload(List.of(3L, -1L, 5L, 0L, 13L, 4L)))
        .addAllMetadata(List.of("unit", "m/s2", "device", "bench"));
  }

  static UnevenlySampledSensor<Long> sensor(UnevenlySampledChannel channel) {
    // Takes every totalChannels-th value from channelIndex.
    return new UnevenlySampledSensor<>(channel, (c, channelIndex, totalChannels) -> {
      List<Long> values = new ArrayList<>();
      // The bound is the payload count, so when the count is not a multiple of totalChannels the
      // earlier channels get one more value; six values over three channels from index 2 give 5,
      // 4.
      for (int i = channelIndex; i < c.getInt64Payload().getPayloadCount(); i += totalChannels) {
        values.add(c.getInt64Payload().getPayload(i));
      }
      return values;
    });
  }

  public static void main(String[] args) {
    UnevenlySampledSensor<Long> sensor = sensor(channel().build());
    System.out.println(sensor.sensorName() + " " + sensor.payloadType() + " " + sensor.payloadValues());
    // Walks the types in stored order, so a repeated type is printed once per occurrence.
    for (ChannelType type : sensor.unevenlySampledChannel.getChannelTypesList()) {
      System.out.println(type + ": " + sensor.payloadFromChannel(type));
    }
    System.out.println("mean " + sensor.payloadMean() + ", median " + sensor.payloadMedian()
        + ", std " + sensor.payloadStd() + ", metadata " + sensor.metadataMap());
  }
}
