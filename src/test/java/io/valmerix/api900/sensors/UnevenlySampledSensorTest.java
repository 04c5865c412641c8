/*
 * Checks that the sensor built by Example reports the channel's fields, pairs its metadata, reads
 * the payload whole and per channel, and prefers stored statistics over ones computed from the
 * payload. Each test starts from Example.channel(), which makes a new builder per call, and
 * changes it before building, so tests share no channel.
 */
package io.valmerix.api900.sensors;

import static io.valmerix.apis.Api900.ChannelType.X;
import static io.valmerix.apis.Api900.ChannelType.Y;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;
import org.junit.Test;

public class UnevenlySampledSensorTest {

  @Test
  public void describesTheChannel() {
    UnevenlySampledSensor<Long> sensor = Example.sensor(Example.channel()
        .setSampleIntervalMean(15).setSampleIntervalMedian(14).setSampleIntervalStd(2).build());
    assertEquals(List.of("accelerometer", "INT64_PAYLOAD", List.of(1000L, 1980L, 3050L), 15.0,
        14.0, 2.0), List.of(sensor.sensorName(), sensor.payloadType(),
        sensor.timestampsMicrosecondsUtc(), sensor.sampleIntervalMean(),
        sensor.sampleIntervalMedian(), sensor.sampleIntervalStd()));
    // With the payload cleared, the payload type is expected to be PAYLOAD_NOT_SET.
    assertEquals("PAYLOAD_NOT_SET", Example.sensor(Example.channel().clearPayload().build())
        .payloadType());
  }

  @Test
  public void pairsFlatMetadataAndDropsATrailingKey() {
    assertEquals(Map.of("unit", "m/s2", "device", "bench"),
        Example.sensor(Example.channel().addMetadata("loose").build()).metadataMap());
  }

  @Test
  public void readsWholePayloadAndOneChannelByItsLaterIndex() {
    UnevenlySampledSensor<Long> sensor =
        Example.sensor(Example.channel().addChannelTypes(X).build());
    assertEquals(List.of(3L, -1L, 5L, 0L, 13L, 4L), sensor.payloadValues());
    assertEquals(List.of(-1L, 13L), sensor.payloadFromChannel(Y));
    assertEquals(List.of(5L, 4L), sensor.payloadFromChannel(X));
  }

  @Test
  public void storedStatisticsWinElseTheyAreComputed() {
    UnevenlySampledSensor<Long> sensor = Example.sensor(Example.channel()
        .addAllValueMeans(List.of(7.0, 8.0)).addAllValueMedians(List.of(5.0, 6.0))
        .addAllValueStds(List.of(1.0, 2.0)).build());
    // Stored lists are expected to be read by position: index 0 for the payload-wide value and
    // index 1 for Y.
    assertEquals(List.of(7.0, 5.0, 1.0, 8.0, 6.0, 2.0),
        List.of(sensor.payloadMean(), sensor.payloadMedian(), sensor.payloadStd(),
            sensor.meanFromChannel(Y), sensor.medianFromChannel(Y), sensor.stdFromChannel(Y)));
    sensor = Example.sensor(Example.channel().build());
    // Computed from 3, -1, 5, 0, 13, 4: sum 24 over 6 gives 4; the sorted middle pair 3 and 4
    // gives 3.5; squared deviations 1 + 25 + 1 + 16 + 81 + 0 = 124 over 6.
    assertEquals(List.of(4.0, 3.5, Math.sqrt(124.0 / 6)),
        List.of(sensor.payloadMean(), sensor.payloadMedian(), sensor.payloadStd()));
  }
}
