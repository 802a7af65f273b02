package androidx.databinding;

/**
 * The component interface that data binding generates for an app. No binding of this app uses an
 * instance binding adapter, so it declares no getters; bindings only pass it on.
 */
public interface DataBindingComponent {
}
