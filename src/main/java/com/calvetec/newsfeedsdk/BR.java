package com.calvetec.newsfeedsdk;

/**
 * The ids of the variables the news feed's layouts bind, as data binding numbers them: a
 * binding's setVariable(id, value) sets the variable of that name.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int authorHandler = 2;
    public static final int callback = 3;
    public static final int clickHandler = 4;
    public static final int feed = 5;
    public static final int feedItem = 6;
    public static final int handler = 7;
    public static final int index = 8;
    public static final int item = 9;
    public static final int items = 10;
    public static final int listener = 11;
    public static final int news = 12;
    public static final int position = 13;
    public static final int presenter = 14;
    public static final int reactionListener = 15;
    public static final int selectedTab = 16;
    public static final int source = 17;
    public static final int tab = 18;
    public static final int tabListener = 19;
    public static final int tabModel = 20;
    public static final int tabPresenter = 21;
    public static final int viewModel = 22;
}
