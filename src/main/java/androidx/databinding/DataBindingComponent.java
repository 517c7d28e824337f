package androidx.databinding;

/**
 * What the data-binding compiler writes into every app: the component that instance binding
 * adapters would be read from. The app's bindings use static adapters only, so it has no members.
 */
public interface DataBindingComponent {
}
