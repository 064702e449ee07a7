/*
 * Plain double division; a zero divisor gives Infinity or NaN rather than an exception.
 */
package app.ui;

public final class Calculations {

    public static double divide(double dividend, double divisor) {
        return dividend / divisor;
    }
}
