package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (not served): the base of each layout's
 * binding class. A binding class has a constructor taking the layout's root view (views are looked
 * up there), setters for its variables that call requestRebind(), and executeBindings() writing the
 * variables to the views; updateRegistration makes a change of an observable it reads rebind too.
 * Rebinds run on the main thread's next turn, or at once through executePendingBindings.
 * Some callers use the shrunk name f (getRoot).
 */
public abstract class ViewDataBinding extends BaseObservable {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final View root;
    private boolean pending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };
    private final SparseArray<Observable> registrations = new SparseArray<>();
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            requestRebind();
        }
    };

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public View f() {
        return getRoot();
    }

    /** Sets the variable whose BR id is given; answers false when the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Writes the variables to the views. */
    protected void executeBindings() {
    }

    public void executePendingBindings() {
        if (pending) {
            pending = false;
            main.removeCallbacks(rebind);
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!pending) {
            pending = true;
            main.post(rebind);
        }
    }

    /** Watches observable in slot localFieldId instead of what the slot held; answers whether it changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Observable old = registrations.get(localFieldId);
        if (old == observable) {
            return false;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(onChange);
        }
        if (observable != null) {
            observable.addOnPropertyChangedCallback(onChange);
        }
        registrations.put(localFieldId, observable);
        return true;
    }
}
