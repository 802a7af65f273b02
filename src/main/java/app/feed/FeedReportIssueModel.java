package app.feed;

/**
 * Value type: equal when title and isSelected match; title must be non-null.
 */
public final class FeedReportIssueModel {

    public String title;
    public String id;
    public boolean isSelected;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FeedReportIssueModel)) return false;
        FeedReportIssueModel other = (FeedReportIssueModel) obj;
        // A null title on this side throws here instead of returning false.
        if (!this.title.equals(other.title)) return false;
        return this.isSelected == other.isSelected;
    }

    @Override
    public final int hashCode() {
        // 1237 and 1231 are Boolean's own hash values; e.g. title "a" (97), selected: 97*31+1231 =
        // 4238.
        int temp = 1237;
        if (isSelected) {
            temp = 1231;
        }
        return title.hashCode() * 31 + temp;
    }

    @Override
    public final String toString() {
        return "FeedReportIssueModel(title=" + title + ", isSelected=" + isSelected + ")";
    }
}
