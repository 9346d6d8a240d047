package android.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableBoolean (not served). b() and a(value) are get
 * and set under the shrunk names that some callers use.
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
