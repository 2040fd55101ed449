package androidx.databinding;

/** The app declares no binding adapters that need instances, so the component has no members. */
public interface DataBindingComponent {
}
