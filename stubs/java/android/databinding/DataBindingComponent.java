/*
 * Stand-in for the data binding runtime's DataBindingComponent, whose android.support-era runtime
 * no registry serves in the shape the app uses. The app binds no adapters, so it holds nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
