package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name: it merges the news-feed
 * module's mapper, which knows the layouts bound by the classes in app.feed.databinding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvetec.newsfeedsdk.DataBinderMapperImpl());
        addMapper(new app.binding.PremiumBinderMapper());
    }
}
