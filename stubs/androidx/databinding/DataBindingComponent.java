// Stand-in for androidx.databinding (databinding-runtime, not served by Maven Central): the component
// type that generated bindings receive. This app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
