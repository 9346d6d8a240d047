/*
 * Holds one flag; set notifies only when the value changes.
 */
package android.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableBoolean (not served).
 */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
