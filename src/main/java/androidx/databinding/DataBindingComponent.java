// Stands for the interface the data binding Gradle plugin would generate; no binding adapters need it here.
package androidx.databinding;

/**
 * Declares no methods, so no binding adapter can be supplied through it.
 */
public interface DataBindingComponent {
}
