/*
 * Declares one method that turns a Calendar time into display text.
 */
package com.teldevan.vehicleinfo;

import java.util.Calendar;

public interface ITimeFormatter {
  String getFormattedTimeText(Calendar currentTime);
}
