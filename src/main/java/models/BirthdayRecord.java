package models;

/**
 * One row of the birthday table; birthDate is the text typed as dd/MM/yyyy.
 */
public class BirthdayRecord {
    public int id;
    public String name;
    public String birthDate;
    public String number;

    public BirthdayRecord(int id, String name, String birthDate, String number) {
        this.id = id;
        this.name = name;
        this.birthDate = birthDate;
        this.number = number;
    }
}
