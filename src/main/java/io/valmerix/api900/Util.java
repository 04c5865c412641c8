/*
 * Static helpers that turn a flat key, value list into a map and compute the mean, median and
 * population standard deviation of numeric values, all read as doubles; stddev reuses mean, so
 * both divide by the same list size.
 */
package io.valmerix.api900;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Metadata pairs and payload statistics.
 */
public class Util {

  public static Map<String, String> listToKeyPair(List<String> list) {
    // Pairs key, value, key, value, ...; a trailing key is left out.
    Map<String, String> map = new HashMap<>();
    // A repeated key keeps the value of its later pair, since each put overwrites the earlier one.
    for (int i = 0; i + 1 < list.size(); i += 2) {
      map.put(list.get(i), list.get(i + 1));
    }
    return map;
  }

  public static double mean(List<? extends Number> values) {
    // An empty list gives 0.0 / 0, which is NaN.
    return values.stream().mapToDouble(Number::doubleValue).sum() / values.size();
  }

  public static double median(List<? extends Number> values) {
    double[] sorted = values.stream().mapToDouble(Number::doubleValue).sorted().toArray();
    int middle = sorted.length / 2;
    // An even length averages the two middle values, e.g. sorted [1, 2, 5, 9] gives (2 + 5) / 2 =
    // 3.5; an empty list fails on index -1.
    return sorted.length % 2 == 0 ? (sorted[middle - 1] + sorted[middle]) / 2 : sorted[middle];
  }

  public static double stddev(List<? extends Number> values) {
    // The population standard deviation.
    double mean = mean(values);
    return Math.sqrt(values.stream()
        .mapToDouble(value -> Math.pow(value.doubleValue() - mean, 2)).sum() / values.size());
  }
}
