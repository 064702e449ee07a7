/*
 * Maps an English weekday name to a fixed list of three people with dd-MM-yyyy birth dates. Each
 * call builds a new mutable list, so a caller may change it without affecting later calls.
 */
package famous;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Well-known people born on each weekday, with their birth dates.
 */
public final class FamousPeopleSource {

    /**
     * The people born on the weekday with this English name; an unknown name gives an empty list.
     */
    public static ArrayList<String> forDay(String dayName) {
        // Matching is exact and case-sensitive, so "monday" gives an empty list; a null name
        // throws, as a switch on a null String does.
        switch (dayName) {
            case "Monday":
                return list("Swami Vivekananda (12-01-1863)", "Winston Churchill (30-11-1874)", "Mark Zuckerberg (14-05-1984)");
            case "Tuesday":
                return list("Wolfgang Amadeus Mozart (27-01-1756)", "Charlie Chaplin (16-04-1889)", "Martin Luther King Jr. (15-01-1929)");
            case "Wednesday":
                return list("Queen Elizabeth II (21-04-1926)", "Bruce Lee (27-11-1940)", "Lionel Messi (24-06-1987)");
            case "Thursday":
                return list("Thomas Edison (11-02-1847)", "Marie Curie (07-11-1867)", "Nelson Mandela (18-07-1918)");
            case "Friday":
                return list("Albert Einstein (14-03-1879)", "Mother Teresa (26-08-1910)", "Barack Obama (04-08-1961)");
            case "Saturday":
                return list("Mahatma Gandhi (02-10-1869)", "Muhammad Ali (17-01-1942)", "Princess Diana (01-07-1961)");
            case "Sunday":
                return list("Abraham Lincoln (12-02-1809)", "Charles Darwin (12-02-1809)", "Amitabh Bachchan (11-10-1942)");
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Arrays.asList is fixed-size, so it is copied into an ArrayList that can grow.
     */
    private static ArrayList<String> list(String... names) {
        return new ArrayList<>(Arrays.asList(names));
    }
}
