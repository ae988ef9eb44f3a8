package android.databinding;

/**
 * Generated per app by the data binding compiler (empty when the app has no instance binding
 * adapters); the runtime library only references it.
 */
public interface DataBindingComponent {
}
