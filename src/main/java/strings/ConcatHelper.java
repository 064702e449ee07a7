package strings;

public final class ConcatHelper {

    /**
     * A builder holding the five values one after another, for the callers' append chains.
     */
    public static StringBuilder build(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
