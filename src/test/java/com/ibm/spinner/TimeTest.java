/*
 * Checks Time, a time of day from 00:00:00 to 23:59:59. valueOf must accept only three numeric
 * fields in range, and toString pads each field to two digits. Setters must throw
 * IllegalArgumentException for values out of range and leave the time unchanged. before, after,
 * equals and hashCode must agree. The add and minus methods return null rather than cross
 * midnight.
 */
package com.ibm.spinner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class TimeTest {
  @Test
  public void valueOfAndToStringGiveEachOtherBack() {
    assertEquals("01:02:03", Time.valueOf("1:2:3").toString());
    assertEquals("23:59:59", Time.valueOf("23:59:59").toString());
    // Bad inputs cover two fields, an empty first or last field, hour 24, minute 60 and
    // non-numbers.
    for (String bad : new String[] {"12:30", ":10:10", "10:10:", "24:00:00", "10:60:00", "a:b:c"}) {
      try {
        Time.valueOf(bad);
        fail(bad);
      } catch (IllegalArgumentException expected) {
        // NumberFormatException is one too
      }
    }
  }

  @Test
  public void settersRejectOutOfRange() {
    Time time = new Time();
    // Each pair names a field (0 hour, 1 minute, 2 second) and a value that field must refuse.
    int[][] cases = {{0, 24}, {1, 60}, {2, 60}, {0, -1}};
    for (int[] c : cases) {
      try {
        if (c[0] == 0) {
          time.setHour(c[1]);
        } else if (c[0] == 1) {
          time.setMinute(c[1]);
        } else {
          time.setSecond(c[1]);
        }
        fail(c[0] + ":" + c[1]);
      } catch (IllegalArgumentException expected) {
        // rejected
      }
    }
    // Every set was refused, so the time is still the midnight it started at.
    assertEquals("00:00:00", time.toString());
  }

  @Test
  public void comparesTimes() {
    Time noon = new Time(12, 0, 0);
    Time later = new Time(12, 0, 1);
    assertTrue(noon.before(later));
    assertTrue(later.after(noon));
    assertFalse(noon.after(later));
    assertFalse(noon.before(new Time(noon)));
    assertTrue(noon.equals(new Time(12, 0)));
    assertFalse(noon.equals(later));
    // Lookup in a HashSet needs hashCode to agree with equals, and Time(12, 0) must equal
    // 12:00:00.
    assertTrue(new HashSet<Object>(List.of(noon)).contains(new Time(12, 0)));
    assertFalse(new HashSet<Object>(List.of(noon)).contains(later));
  }

  @Test
  public void arithmeticStaysWithinTheDay() {
    Time time = new Time(23, 58, 30);
    // 23:58:30 plus one minute is 23:59:00; two minutes would pass midnight, so the result is
    // null.
    assertEquals("23:59:00", time.addMinutes(1).toString());
    assertNull(time.addMinutes(2));
    // 89 seconds reaches exactly 23:59:59, while 90 seconds would be 24:00:00, so it gives null.
    assertEquals("23:59:59", time.addSeconds(89).toString());
    assertNull(time.addSeconds(90));
    Time early = new Time(0, 1, 30);
    assertEquals("00:00:00", early.minusMinutes(1).toString());
    assertNull(early.minusMinutes(2));
    // 00:01:30 minus 90 seconds is exactly 00:00:00, and 91 seconds would go below it, so the
    // result is null.
    assertEquals("00:00:00", early.minusSeconds(90).toString());
    assertNull(early.minusSeconds(91));
  }

  @Test
  public void timeFromDateKeepsHourInDay() {
    Time time = new Time(new Date(1700000000000L));
    assertEquals("22:13:20", time.toString());
    Time copy = new Time();
    // Copying the Date from getTime into a new Time must give a value equal to the original.
    copy.setTime(time.getTime());
    assertTrue(time.equals(copy));
  }
}
