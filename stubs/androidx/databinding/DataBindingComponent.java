package androidx.databinding;

/**
 * Stand-in for the interface that the data-binding annotation processor generates for an app. The app
 * declares no binding adapters, so the generated interface would have no members.
 */
public interface DataBindingComponent {
}
