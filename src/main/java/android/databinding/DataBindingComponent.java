package android.databinding;

/**
 * The app's binding component. The data-binding library leaves this interface to the app; no
 * instance binding adapters are declared, so it has no methods.
 */
public interface DataBindingComponent {
}
