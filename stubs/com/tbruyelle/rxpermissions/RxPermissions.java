// Stand-in for the RxPermissions library (RxJava 1): asks for runtime permissions through a headless
// fragment and emits true once every one asked for is granted. b and l are the names some callers use.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Unlike RxPermissions, which throws IllegalArgumentException when asked for no permission and
 * shows the system dialog only once the result is subscribed to, this stub emits true for an empty
 * request and asks as soon as request(), b() or l() is called.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23 || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Boolean: true when all the permissions are (or become) granted. */
    public Observable<Boolean> request(final String... permissions) {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment().ask(missing.toArray(new String[0]), subject);
        return subject;
    }

    public Observable<Boolean> b(String[] permissions) {
        return request(permissions);
    }

    public Observable<Boolean> l(String... permissions) {
        return request(permissions);
    }

    private PermissionFragment fragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionFragment f = (PermissionFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = new PermissionFragment();
            fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return f;
    }

    /** Receives the answer to the system's permission dialog. */
    public static class PermissionFragment extends Fragment {
        private final SparseArray<PublishSubject<Boolean>> waiting = new SparseArray<>();
        private int nextCode = 42;

        void ask(String[] permissions, PublishSubject<Boolean> subject) {
            int code = nextCode++;
            waiting.put(code, subject);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = waiting.get(requestCode);
            if (subject != null) {
                waiting.remove(requestCode);
                subject.onNext(all);
                subject.onCompleted();
            }
        }
    }
}
