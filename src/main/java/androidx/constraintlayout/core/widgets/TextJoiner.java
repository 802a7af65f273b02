package androidx.constraintlayout.core.widgets;

/** Joins the pieces of a share text or a count label into one string. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String countLabel(int count, String unit) {
        return count + unit;
    }

    public static String appendThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
