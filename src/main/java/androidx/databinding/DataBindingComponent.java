package androidx.databinding;

/**
 * Written by the data binding processor in a Gradle build: the app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
