package numbers;

public final class NumberPadder {

    /**
     * The number written after prefix: pad("0", 5) gives "05".
     */
    public static String pad(String prefix, int number) {
        return prefix + number;
    }
}
