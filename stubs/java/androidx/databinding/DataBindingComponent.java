// Stand-in for androidx.databinding:databinding-runtime (not served here): DataBindingComponent,
// not the real library. The app declares no instance binding adapters, so it has no members.
package androidx.databinding;

/** The component that would carry instance binding adapters; this app has none. */
public interface DataBindingComponent {
}
