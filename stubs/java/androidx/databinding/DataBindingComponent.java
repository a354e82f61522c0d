package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (the runtime isn't served here),
 * written from the app's calls: the generated bindings and mappers only pass it along; the app's
 * layouts declare no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
