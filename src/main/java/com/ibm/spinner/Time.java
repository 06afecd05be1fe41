package com.ibm.spinner;

import java.io.Serializable;
import java.util.Date;

public class Time implements Serializable
{
  /**
  * holds the current time value's hour field between 0 and 23.
  **/
  private int hour;

  /**
  * holds the current time value's minute field between 0 and 59.
  **/
  private int minute;

  /**
  * holds the current time value's second field between 0 and 59.
  **/
  private int second;

  /**
  * Default Constructor.
  * Creates a Time object for the value zero, which is 00:00:00
  **/
  public Time()
  {
    this(0, 0, 0);
  }

  /**
  * Creates a Time object from the given java.util.Date.
  * @param date The java.util.Date object used to construct the Time object.
  *
  * @see #setTime(Date)
  **/
  public Time(Date date)
  {
    this(0, 0, 0);
    setTime (date);
  }

  /**
  * Creates a new time object defined by the current hour and minute values.
  * 
  * @param hour This field is between 0 and 23.
  * @param minute This field is between 0 and 59.
  **/
  public Time(int hour, int minute)
  {
    // Neither constructor checks its ranges, unlike the setters, so out-of-range fields can be
    // created here.
    this.hour = hour;
    this.minute = minute;
    this.second = 0;
  }

  /**
  * Creates a new time object defined by the current values.
  *
  * @param hour This field is between 0 and 23.
  * @param minute This field is between 0 and 59.
  * @param second This field is between 0 and 59.
  **/
  public Time(int hour, int minute, int second)
  {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  /**
  * Creates a new time object as a copy of an existing time object.
  *
  * @param otherTime A Time object.
  **/
  public Time(Time otherTime)
  {
    this.hour = otherTime.hour;
    this.minute = otherTime.minute;
    this.second = otherTime.second;
  }

  /**
  * Gets the current hour value.
  *
  * @return current hour value, with en-us range of 0 to 23.
  **/
  public int getHour()
  {
    return hour;
  }

  /**
  * Gets the current minute value.
  *
  * @return current minute value, in range of 0 to 59.
  **/
  public int getMinute()
  {
    return minute;
  }

  /**
  * Gets the current second value.
  * @return current second value, in range of 0 to 59.
  **/
  public int getSecond()
  {
    return second;
  }

  /**
  * Sets the hour field in the range of 0 to 23.
  * @param hour The hour field. Value may be in range 0 to 23.
  * @exception IllegalArgumentException if the hour parameter is out of range.
  **/
  public void setHour(int hour)
  {
    if ((hour < 0) || (hour > 23))
    {
      throw new IllegalArgumentException();
    }

    this.hour = hour;
  }

  /**
  * Sets the minute field in the range of 0 to 59.
  *
  * @param minute The minute value to be set. Value may be in range 0 to 59.
  * @exception IllegalArgumentException if the minute parameter is out of range.
  **/
  public void setMinute(int minute)
  {
    if ((minute < 0) || (minute > 59))
    {
      throw new IllegalArgumentException();
    }

    this.minute = minute;
  }

  /**
  * Sets the second field in the range of 0 to 59.
  *
  * @param second The second value to be set. Value may be in range 0 to 59.
  * @exception IllegalArgumentException if the second parameter is out of range.
  **/
  public void setSecond(int second)
  {
    if ((second < 0) || (second > 59))
    {
      throw new IllegalArgumentException();
    }

    this.second = second;
  }

  /**
  * Determines if the current time comes after the time object specified
  *
  * @param when A time object designating the point in time to compare.
  *
  * @return true if after the Time object specified, false otherwise.
  **/
  public boolean after(Time when)
  {
    int currHours = when.getHour();
    int currMins = when.getMinute();
    int currSecs = when.getSecond();

    if (hour > currHours) return true;
    if (hour < currHours) return false;
    if (minute > currMins) return true;
    if (minute < currMins) return false;
    if (second > currSecs) return true;
    if (second < currSecs) return false;

    // Equal times give false from both after and before.
    return(false);
  }

  /**
  * Determines if the current time comes before the time object specified
  *
  * @param when A time object designating the point in time to compare.
  *
  * @return true if before the Time object specified, false otherwise.
  **/
  public boolean before(Time when)
  {
    int currHours = when.getHour();
    int currMins = when.getMinute();
    int currSecs = when.getSecond();

    if (hour < currHours) return true;
    if (hour > currHours) return false;
    if (minute < currMins) return true;
    if (minute > currMins) return false;
    if (second < currSecs) return true;
    if (second > currSecs) return false;

    return(false);
  }

  /**
  * Compares two Time objects for equality.
  * The result is true if and only if the argument represents the same time
  * to the hour, minute and second as this Time object.
  * 
  * @param other A time object designating the point in time to compare.
  * @return true if equal to the Time object specified, false otherwise.
  **/
  public boolean equals(Object other)
  {
    if (!(other instanceof Time)) return false;
    Time otherTime = (Time) other;
    int currHour = otherTime.getHour();
    int currMinute = otherTime.getMinute();
    int currSecond = otherTime.getSecond();

    if ((this.hour == currHour) &&
      (this.minute == currMinute) &&
      (this.second == currSecond)) return true;
    else
      return false;
  }

  /**
  * Returns a hash code that is the same for equal times.
  * @return the number of seconds from midnight
  **/
  public int hashCode()
  {
    return (int) secondsFromMidnight();
  }

  /**
  * Returns true if time comes before noon
  * @return true if time before noon
  **/
  public boolean isMorning()
  {
    boolean result = false;

    if ((hour < 12) && (hour >= 0)) result = true;

    return result;
  }

  /**
  * Returns true if time is after noon and before midnight
  * @return true if time after noon and before midnight
  **/
  public boolean isAfternoon()
  {
    boolean result = false;

    if ((hour < 24) && (hour >= 12)) result = true;

    return result;
  }

  /**
  * Returns the number of miniutes since midnight. 
  * The hour and minute fields are used for this calculation; the second field is ignored.
  *
  * @return The number of minutes from midnight to the current time, in the range 00:00 
  * and 23:59. Range is between 0 and 1439.
  **/
  public int minutesFromMidnight()
  {
    return (hour * 60) + minute;
  }

  /**
  * Returns the number of seconds since midnight. 
  * The hour, minute and second fields are used for this calculation.
  *
  * @return The number of seconds from midnight to the current time. Range is 
  * between 0 and 86399.
  **/
  public long secondsFromMidnight()
  {
    // Example: 01:02:03 gives 3600 + 120 + 3 = 3723. The arithmetic is int and only widens to long
    // at the return.
    return 0 + (hour * 60 * 60) + (minute * 60) + second;
  }

  /**
  * Creates a new Time object, equivalent to the current time (before the add operation)
  * plus the number of minute specified
  *
  * @param minutes The number of minutes to add to the current time.
  * @return time An object of type time, of 00:00 to 23:59, or null if the result 
  * would leave the range 00:00 to 23:59. The result will never be cyclical.
  **/
  public Time addMinutes(int minutes)
  {
    // Any second field is dropped, because only minutes go into the sum. A result before midnight
    // or past 23:59 gives null instead of wrapping around.
    return getTimeByMinutes(minutesFromMidnight() + minutes);
  }

  /**
  * Creates a new Time object, equivalent to the current time (before the add operation)
  * minus the number of minute specified
  *
  * @param minutes The number of minutes to subtract to the current time.
  * @return time An object of type time, of 00:00 to 23:59, or null if the result 
  * would leave the range 00:00 to 23:59. The result will never be cyclical.
  **/
  public Time minusMinutes(int minutes)
  {
    return getTimeByMinutes(minutesFromMidnight() - minutes);
  }

  /**
  * Creates a new Time object, equivalent to the current time (before the add operation)
  * plus the number of second specified
  *
  * @param seconds The number of seconds to add to the current time.
  * @return time An object of type time, of 00:00:00 to 23:59:59, or null if the result 
  * would leave the range 00:00:00 to 23:59:59. The result will never be cyclical.
  **/
  public Time addSeconds(int seconds)
  {
    return getTimeBySeconds(secondsFromMidnight() + seconds);
  }

  /**
  * Creates a new Time object, equivalent to the current time (before the add operation)
  * minus the number of second specified
  *
  * @param seconds The number of seconds to subtract from the current time.
  * @return time An object of type time, of 00:00:00 to 23:59:59, or null if the result 
  * would leave the range 00:00:00 to 23:59:59. The result will never be cyclical.
  **/
  public Time minusSeconds(int seconds)
  {
    return getTimeBySeconds(secondsFromMidnight() - seconds);
  }

  /**
  * Creates a Time object, for the number of minutes specified since midnight.
  *
  * @param minutesSinceMidnight The number of minutes since midnight, in the range of 00:00 to 23:59.
  * This corresponds to a range of 0 to 1439 minutes;
  * @return time An object of type Time.  Null is returned if the parameter is out of range.
  **/
  public static Time getTimeByMinutes(int minutesSinceMidnight)
  {
    // Check if within bounds to avoid exception.
    if ((minutesSinceMidnight < 0) || (minutesSinceMidnight > 1439)) return null;

    // Example: 754 minutes gives hour 12 and minute 34.
    int hour = minutesSinceMidnight / 60;
    int minute = minutesSinceMidnight - (hour * 60);

    return new Time(hour, minute);
  }

  /**
  * Creates a Time object, for the number of seconds specified since midnight.
  *
  * @param secondsSinceMidnight The number of seconds since midnight, in the range of 00:00:00 to 23:59:59.
  * This corresponds to a range of 0 to 86399 seconds.
  * @return time An object of type Time.  Null is returned if the parameter is out of range.
  **/
  public static Time getTimeBySeconds(long secondsSinceMidnight)
  {
    // Check if within bounds to avoid exception.
    if ((secondsSinceMidnight < 0) || (secondsSinceMidnight > 86399)) return null;
    // Example: 3723 seconds gives hour 1, then (3723 - 3600) / 60 = 2 minutes, then 3 seconds.
    int hour = (int) (secondsSinceMidnight / 3600);
    int minute = (int) ((secondsSinceMidnight - (hour * 60 * 60)) / 60);
    int second = (int) (secondsSinceMidnight - (hour * 60 * 60) - (minute * 60));

    return new Time(hour, minute, second);
  }

  /**
  * Converts a string to value in a Time object
  *
  * @param timeString The time in a form of colon (:) separated, Hours : Minutes : Seconds.
  * @return time An object of type Time.
  * @exception IllegalArgumentException if the timeString parameter is null, malformed
  * or out of range.
  **/
  public static Time valueOf(String timeString)
  {
    if (timeString == null)
    {
      throw new IllegalArgumentException();
    }

    // A value is required before each colon and after the second one. "1:2:3" is accepted, and a
    // non-number throws NumberFormatException from parseInt.
    int hoursSeparIndex = timeString.indexOf(':');
    int minutesSeparIndex = timeString.indexOf(':', hoursSeparIndex + 1);

    // When there is only one colon, minutesSeparIndex is -1 and this check rejects the string.
    if ((hoursSeparIndex <= 0) || (minutesSeparIndex <= 0)
      || (minutesSeparIndex >= timeString.length() - 1))
    {
      throw new IllegalArgumentException();
    }

    int hours = Integer.parseInt(timeString.substring(0, hoursSeparIndex));
    int minutes = Integer.parseInt(timeString.substring(hoursSeparIndex + 1, minutesSeparIndex));
    int seconds = Integer.parseInt(timeString.substring(minutesSeparIndex + 1));


    if ((hours > 23) || (hours < 0) || (minutes > 59)
      || (minutes < 0) || (seconds > 59) || (seconds < 0))
    {
      throw new IllegalArgumentException();
    }
    else
    {
      return new Time(hours, minutes, seconds);
    }
  }

  /**
  * Converts a time object to hour:minute:second format as a string, the hour field
  * in the range of 00 to 23, the minute field in the range of 00 to 59, and the second field
  * in the range of 00 to 59.
  *
  * @return A String in the format of HH:MM:SS
  **/
  public String toString()
  {
    String hourStr, minuteStr, secondStr;

    if (hour < 10)
    {
      hourStr = "0" + hour;
    }
    else
    {
      hourStr = Integer.toString(hour);
    }

    if (minute < 10)
    {
      minuteStr = "0" + minute;
    }
    else
    {
      minuteStr = Integer.toString(minute);
    }

    if (second < 10)
    {
      secondStr = "0" + second;
    }
    else
    {
      secondStr = Integer.toString(second);
    }

    return hourStr + ":" + minuteStr + ":" + secondStr;
  }

  /**
  * Returns a java.util.Date whose millisecond value is the number of seconds
  * from midnight of this Time, times 1000.
  *
  * @return date A java.util.Date object for the previously specified Time.
  * @see java.util.Date#getTime()
  **/
  public Date getTime() 
  {                
  	// The product is computed in int before Date widens it, which is enough for at most 86399000
  	// ms. The result is an offset from the epoch, not a time on today's date.
  	return new Date( (hour*60*60 + minute*60 + second)*1000);
  }    

  /**
  * Sets the hour, minute and second fields from the millisecond value of the
  * given java.util.Date.
  *
  * @param date An existing java.util.Date object.
  **/
  public void setTime(Date date) 
  {                
  	// Whole days are dropped, so the hour stays in 0..23 and setTime(getTime()) gives the same time
  	// back. A null date throws.
  	long millis = date.getTime();
  	millis = Math.floorMod(Math.floorDiv(millis, 1000), 24*60*60);
  	hour = (int) (millis/(60*60));
	minute = (int) ((millis - hour*60*60)/60);
	second = (int)(millis - hour*60*60 - minute*60);
  }
  
} // end class
