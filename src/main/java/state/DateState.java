package state;

import org.joda.time.DateTime;

/**
 * Today and the next birthday of the row the birthday list bound last.
 */
public final class DateState {
    public static DateTime today, nextBirthday;
    public static int month, year, day;
}
