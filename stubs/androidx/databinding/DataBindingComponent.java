// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served by any registry).
package androidx.databinding;

/** Holder of the binding adapters a binding uses; the app defines no instance adapters, so it is empty. */
public interface DataBindingComponent {
}
