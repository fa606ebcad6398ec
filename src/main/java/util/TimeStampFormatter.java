/*
 * Formats a Date as dotted year.month.day text and 24-hour time text, returning an empty string
 * for null; getDateTime joins both with a space.
 */
package util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStampFormatter {
	
	public static final String DATE_FORMAT = "yyyy.MM.dd";
	public static final String TIME_FORMAT = "HH:mm:ss";
	
	public static String getTime(Date date) {
		if (date != null) {
			SimpleDateFormat dateFormatter = new SimpleDateFormat(TIME_FORMAT);
			return dateFormatter.format(date);
		}
		return "";
	}
	
	public static String getDate(Date date) {
		if (date != null) {
			SimpleDateFormat dateFormatter = new SimpleDateFormat(DATE_FORMAT);
			return dateFormatter.format(date);
		}
		return "";
	}
	
	public static String getDateTime(Date date) {
		// For a null date both parts are empty, so the result is a single space.
		return getDate(date) + " " + getTime(date);
	}

}
