package data;

/**
 * One stored birth date of the age calculator's history.
 */
public class Contact {
    public int id;
    public int day;
    public int month;
    public int year;

    public Contact(int id, int day, int month, int year) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.year = year;
    }
}
