package app.feed;

/** The two texts of a crypto search header row (FeedTitleBinding): a title and a line under it. */
public class EmptySetHolder {
    public String title;
    public String subtitle;
}
