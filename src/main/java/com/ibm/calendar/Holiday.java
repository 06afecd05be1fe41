package com.ibm.calendar;

public class Holiday implements java.io.Serializable {
  // No months in the Calendar API except as ints.

  public String[] monthnames;

  private int year = 0;
  private int month = 0;
  private int day = 0;

  // negative for the last week of the month.
  // zero for none.
  private int week;

  private String[] daynames;
  private String[] ordinals;
/**
 * Holidays can be read from a string in the format: [year]/[month]/[day]/[week]
 * where:
 * year  is optional.  It is the year if supplied.
 * month is required.  It is 1 through 12.
 * day   is required.  It is 1 through 31 when week is zero.
 *                     It is sunday 0 through saturday 6 when week is non-zero.
 * week  is optional.  It is 1 through 5 or 6 for week of the month, starting at the begining of the month.
 *                     It is -1 through -5 or -6 for week of the month, starting at the end of the month.
 */
public Holiday() {
  initialize();
}

public Holiday(String s) {
  initialize();
  parse(s);
}

/**
 * This overloads equals and does not override equals(Object). A zero year matches any year.
 */
public boolean equals(java.util.Calendar cal) {
  if (getYear() == 0 || getYear() == cal.get(cal.YEAR)) {
    if (getWeek() == 0) {
      // Stored months run 1 to 12, while Calendar months start at 0.
      if (getMonth() - 1 == cal.get(cal.MONTH) && getDay() == cal.get(cal.DATE)) {
        return true;
      }
    } else {
      // Works on a clone so the caller's calendar is not changed. For example, day 1, week 2,
      // month 5 means the second Monday in May.
      java.util.Calendar tmp = (java.util.Calendar)cal.clone();
      if (getYear() != 0) {
        tmp.set(tmp.YEAR, getYear());
      }
      tmp.set(tmp.MONTH, getMonth() - 1);
      // Stored days run Sunday 0 to Saturday 6, while Calendar.SUNDAY is 1.
      tmp.set(tmp.DAY_OF_WEEK, getDay() + 1);
      // A negative week counts from the end of the month, with -1 being the last.
      tmp.set(tmp.DAY_OF_WEEK_IN_MONTH, getWeek());

      // The clone keeps the caller's time of day, so only the resolved date can differ.
      return tmp.equals(cal);
    }
  }
  return false;
}
/**
 * Returns the day of the month for this event
 */
public int getDay() {
  return day;
}
/**
 * Returns the month for this event
 */
public int getMonth() {
  return month;
}
/**
 * Returns a textual description of this holiday
 */
public String getText() {
  String s = new String();
  String yr;
  if (week == 0) {
    // Index 0 of each name table is unused, so month must be 1 to 12, day 1 to 31, and a weekday 0
    // to 6.
    s = ordinals[day] + " of " + monthnames[month];
  } else {
    s = daynames[day] + " on " + ordinals[Math.abs(week)] + " week from the ";
    if (week < 0) {
      s += "end of ";
    } else {
      s += "beginning of ";
    }
    s += monthnames[month];
  }
  if (year == 0) {
    yr = " every year";
  } else {
    yr = " in " + year;
  }
  return s + yr;
}
/**
 * Returns the week of the month for this event
 */
public int getWeek() {
  return week;
}
/**
 * Returns the year for this event
 */
public int getYear() {
  return year;
}

private void initDayNames() {
  daynames[0] = "Sunday";
  daynames[1] = "Monday";
  daynames[2] = "Tuesday";
  daynames[3] = "Wednesday";
  daynames[4] = "Thursday";
  daynames[5] = "Friday";
  daynames[6] = "Saturday";
}

public void initialize() {
  monthnames = new String[13];
  daynames = new String[7];
  ordinals = new String[32];
  initMonthNames();
  initOrdinals();
  initDayNames();
}

private void initMonthNames() {

  monthnames[1] = "January";
  monthnames[2] = "February";
  monthnames[3] = "March";
  monthnames[4] = "April";
  monthnames[5] = "May";
  monthnames[6] = "June";
  monthnames[7] = "July";
  monthnames[8] = "August";
  monthnames[9] = "September";
  monthnames[10] = "October";
  monthnames[11] = "November";
  monthnames[12] = "December";
}
/**
 * "2000/1/1" sets year 2000. "/5/1/2" leaves the year alone and reads month 5, day 1, week 2.
 * "5/1" reads 5 as the year and then throws. Fields missing from the text keep their previous
 * values, and non-numeric parts throw NumberFormatException.
 */
public void parse(String textdate) {
  int srch = 0;
  int ndx;
  // Requiring an index above 0 means a leading slash leaves the year unchanged.
  if ((ndx = textdate.indexOf('/')) > 0) {
    year = Integer.parseInt(textdate.substring(0, ndx));
  }
  ndx++;
  srch = textdate.indexOf('/', ndx);
  month = Integer.parseInt(textdate.substring(ndx, srch));
  srch++;
  ndx = textdate.indexOf('/', srch);
  if (ndx == -1) {
    day = Integer.parseInt(textdate.substring(srch));
  } else {
    day = Integer.parseInt(textdate.substring(srch, ndx));
    ndx++;
    if (ndx < textdate.length()) {
      // A trailing slash with nothing after it leaves the week unset.
      week = Integer.parseInt(textdate.substring(ndx));
    }
  }
}
/**
 * Sets the day of the month this event happens.
 */
public void setDay(int day) {
  this.day = day;
}
/**
 * Sets the month this event happens.
 */
public void setMonth(int month) {
  this.month = month;
}
/**
 * Sets the week of the month this event happens.
 */
public void setWeek(int week) {
  this.week = week;
}
/**
 * Sets the year this event happens.
 */
public void setYear(int year) {
  this.year = year;
}
/**
 * Returns this holiday in the format read by parse
 */
public String toString() {
  // A zero year gives a leading slash and a zero week is omitted, which parse reads back to the
  // same values.
  String s = new String("");
  if (year != 0) {
    s += year;
  }
  s += "/" + month + "/" + day;
  if (week != 0) {
    s += "/" + week;
  }
  return s;
}
private void initOrdinals() {
  ordinals[1] = "1st";
  ordinals[2] = "2nd";
  ordinals[3] = "3rd";
  // Running this loop through 20 gives 11th, 12th and 13th their th ending.
  for (int i = 4; i < 21; i++) {
    ordinals[i] = i + "th";
  }
  ordinals[21] = "21st";
  ordinals[22] = "22nd";
  ordinals[23] = "23rd";
  for (int i = 24; i < 31; i++) {
    ordinals[i] = i + "th";
  }
  ordinals[31] = "31st";

}
}
