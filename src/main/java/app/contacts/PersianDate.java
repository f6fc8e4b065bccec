/*
 * Converts a Gregorian Calendar to a Persian year, month and day once, at construction, and
 * formats that date together with the Calendar's clock time. computeJalali fills the date fields
 * from the stored calendar; getMonthName, getFormattedDate and toString then build text from those
 * fields and the same calendar. Because the calendar reference is kept but the date is computed
 * only once, later changes to that Calendar alter the time shown but not the date.
 */
package app.contacts;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public class PersianDate {
    private int year;
    private int month;
    private int dayOfMonth;
    private Calendar calendar;
    private int dayOfWeek;

    public PersianDate(Calendar calendar) {
        this.calendar = calendar;
        computeJalali();
    }

    /** Today's date; mostly used to {@link #convert} other dates. */
    public PersianDate() {
        this(Calendar.getInstance());
    }

    /** A new PersianDate for the given date. */
    public PersianDate convert(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return new PersianDate(c);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return dayOfMonth;
    }

    private void computeJalali() {
        int gregorianYear = calendar.get(Calendar.YEAR);
        int gregorianMonth = calendar.get(Calendar.MONTH);
        int gregorianDay = calendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this stores 0 for Sunday through 6 for
        // Saturday.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Cumulative days before each Gregorian month, for common years (gdm) and leap years
        // (gdm2), indexed by Calendar's zero-based month.
        int gdm[] = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304,
                334};
        int gdm2[] = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305,
                335};

        // Any year divisible by four counts as leap here; no century rule is applied.
        boolean leap = gregorianYear % 4 == 0;
        // Gives the 1-based day of the Gregorian year; for example, 21 March in a common year
        // gives 59 + 21 = 80.
        int days = (leap ? gdm2 : gdm)[gregorianMonth] + gregorianDay;
        // Last Gregorian day of the year that still falls in the previous Persian year
        int springDays = (leap && gregorianYear < 1996) ? 80 : 79;

        // Days up to springDays belong to months 10 to 12 of the previous Persian year, and adding
        // 10 (or 11) re-bases them for 30-day division. For example, 1 January 2023 gives days 1 +
        // 10 = 11, then month 11/30 + 10 = 10, day 11, year 2023 - 622 = 1401.
        if (days <= springDays) {
            days += (!leap && gregorianYear > 1996 && gregorianYear % 4 == 1) ? 11 : 10;
            // An exact multiple of 30 is the last day of the preceding month, so the month drops
            // by one and the day becomes 30.
            if (days % 30 != 0) {
                month = days / 30 + 10;
                dayOfMonth = days % 30;
            } else {
                month = days / 30 + 9;
                dayOfMonth = 30;
            }
            year = gregorianYear - 622;
        } else {
            // Days now count from the first day of the new year, and the first 186 fall into six
            // 31-day months. For example, 21 March 2023 gives 80 - 79 = 1, then month 1/31 + 1 =
            // 1, day 1, year 2023 - 621 = 1402.
            days -= springDays;
            // Days past 186 go into 30-day months starting at month 7; for example, days 187
            // becomes 1, which gives month 7, day 1.
            if (days > 186) {
                days -= 186;
                if (days % 30 != 0) {
                    month = days / 30 + 7;
                    dayOfMonth = days % 30;
                } else {
                    month = days / 30 + 6;
                    dayOfMonth = 30;
                }
            } else {
                if (days % 31 != 0) {
                    month = days / 31 + 1;
                    dayOfMonth = days % 31;
                } else {
                    month = days / 31;
                    dayOfMonth = 31;
                }
            }
            year = gregorianYear - 621;
        }
    }


    public String getFormattedDate() {
        // Joins day, month name, year, a localized "Hours" label and the time in that order, each
        // separated by a single space.
        return dayOfMonth + " " + getMonthName() + " " + year + " " + LocaleController.getString("Hours", R.string.Hours) + " " + getTimeString();
    }

    /**
     * Returns a fixed name for months 1 to 12 and an empty string for any other value.
     */
    public String getMonthName() {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "\u0641\u0631\u0648\u0631\u062f\u064a\u0646";
                break;
            case 2:
                monthName = "\u0627\u0631\u062f\u064a\u0628\u0647\u0634\u062a";
                break;
            case 3:
                monthName = "\u062e\u0631\u062f\u0627\u062f";
                break;
            case 4:
                monthName = "\u062a\u064a\u0631";
                break;
            case 5:
                monthName = "\u0645\u0631\u062f\u0627\u062f";
                break;
            case 6:
                monthName = "\u0634\u0647\u0631\u064a\u0648\u0631";
                break;
            case 7:
                monthName = "\u0645\u0647\u0631";
                break;
            case 8:
                monthName = "\u0622\u0628\u0627\u0646";
                break;
            case 9:
                monthName = "\u0622\u0630\u0631";
                break;
            case 10:
                monthName = "\u062f\u064a";
                break;
            case 11:
                monthName = "\u0628\u0647\u0645\u0646";
                break;
            case 12:
                monthName = "\u0627\u0633\u0641\u0646\u062f";
                break;

        }
        return monthName;
    }

    public String getTimeString() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE);
        boolean  is24Hour = preferences.getBoolean("enable24HourFormat", false);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The output is always 24-hour and zero-padded, built from HOUR_OF_DAY and MINUTE; for
        // example, 9:05 PM gives "21:05".
        return (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute);
    }

    @Override
    public String toString() {
        return getFormattedDate();
    }
}
