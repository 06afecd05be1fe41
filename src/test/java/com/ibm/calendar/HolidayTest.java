/*
 * Holiday parses text of the form year/month/day or year/month/weekday/week, with the year left
 * empty for every year, and toString must give that same text back. getText describes the holiday
 * in words. equals compares it with a Calendar date: either a fixed day, or the given weekday in
 * the nth week counted from the start of the month, or from its end when week is negative.
 */
package com.ibm.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;

public class HolidayTest {
  /**
   * Calendar months start at 0, so subtracting 1 lets the tests write months as 1 to 12.
   */
  private static Calendar date(int year, int month, int day) {
    return new GregorianCalendar(year, month - 1, day);
  }

  @Test
  public void parseAndToStringGiveEachOtherBack() {
    for (String text : new String[] {"2000/1/1", "/12/25", "/5/1/2", "2021/5/1/-1"}) {
      assertEquals(text, new Holiday(text).toString());
    }
    Holiday holiday = new Holiday("/5/1/-1");
    // An empty year reads back as 0.
    assertEquals(0, holiday.getYear());
    assertEquals(5, holiday.getMonth());
    assertEquals(1, holiday.getDay());
    assertEquals(-1, holiday.getWeek());
  }

  @Test
  public void textDescribesDateOrWeekday() {
    assertEquals("25th of December every year", new Holiday("/12/25").getText());
    assertEquals("Monday on 1st week from the end of May in 2021",
        new Holiday("2021/5/1/-1").getText());
    // Weekday 0 is expected to read as Sunday and 1 as Monday.
    assertEquals("Sunday on 2nd week from the beginning of March every year",
        new Holiday("/3/0/2").getText());
  }

  @Test
  public void equalsMatchesFixedDateAndWeekdayInWeek() {
    Holiday christmas = new Holiday("/12/25");
    assertTrue(christmas.equals(date(2026, 12, 25)));
    assertFalse(christmas.equals(date(2026, 12, 24)));
    // A holiday with a year matches only that year, so the same day a year later fails.
    assertFalse(new Holiday("2025/12/25").equals(date(2026, 12, 25)));

    // May 2026 starts on a Friday: its Mondays are the 4th, 11th, 18th and 25th
    Holiday secondMonday = new Holiday("/5/1/2");
    assertTrue(secondMonday.equals(date(2026, 5, 11)));
    assertFalse(secondMonday.equals(date(2026, 5, 4)));
    Holiday lastMonday = new Holiday("/5/1/-1");
    assertTrue(lastMonday.equals(date(2026, 5, 25)));
    assertFalse(lastMonday.equals(date(2026, 5, 18)));
  }
}
