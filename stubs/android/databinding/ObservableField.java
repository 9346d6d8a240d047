package android.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableField (not served): a value that notifies its
 * callbacks when set to another object.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
