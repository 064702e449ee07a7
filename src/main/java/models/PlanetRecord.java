package models;

/**
 * One planet row: the age in that planet's days and years, with the two lengths in Earth terms.
 */
public class PlanetRecord {
    public String name;
    public double days;
    public double years;
    public String daysDescription;
    public String yearsDescription;

    public PlanetRecord(String name, double days, double years, String daysDescription, String yearsDescription) {
        this.name = name;
        this.days = days;
        this.years = years;
        this.daysDescription = daysDescription;
        this.yearsDescription = yearsDescription;
    }
}
