package androidx.databinding;

/**
 * The application's binding component, as the data-binding compiler writes it: the binding
 * adapters here are all static, so it holds no adapter instances.
 */
public interface DataBindingComponent {
}
