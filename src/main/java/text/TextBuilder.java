package text;

public final class TextBuilder {

    /**
     * A builder that starts with the given text, for the callers' append chains.
     */
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }
}
