/*
 * Base class for a location service meant to stay alive. Static helpers start and bind a concrete
 * subclass. One shared ServiceConnection records in the static bound flag whether a binding is
 * live. Each bind or rebind can promote the service to the foreground, using a notification built
 * from the subclass's channel id, icon and intent. Unbinding drops foreground status, and
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package com.meituan.qcs.android.location.client.compat;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.meituan.qcs.android.location.client.LocationConfig;
import com.meituan.qcs.android.location.client.LocationStrings;

public abstract class SustainLocService extends Service {
    /**
     * Shared by every subclass. It is written only by the connection callbacks, setBound and
     * unbindLocationService, and is volatile so a write on one thread is seen on others.
     */
    public static volatile boolean bound = false;

    /**
     * One connection object serves every bind, and unbindService must be given that same object,
     * so it must not be replaced while a binding is live.
     */
    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            setBound(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setBound(false);
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Any exception is printed and
     * swallowed, so the caller cannot see a failed bind, and bound stays false until
     * onServiceConnected runs.
     */
    public static void bindLocationService(Context context, Class<? extends SustainLocService> clz) {
        Intent intent = new Intent(context, clz);
        try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A started service keeps running after its last client unbinds, which pairs with START_STICKY
     * in onStartCommand.
     */
    public static void startLocationService(Context context, Class<? extends SustainLocService> clz) {
        Intent intent = new Intent(context, clz);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips unbinding when no connection was reported. bound is cleared here by hand because
     * Android does not call onServiceDisconnected for a deliberate unbind.
     */
    public static void unbindLocationService(Context context) {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }

    /**
     * Returned from every onBind. LocalBinder declares no methods, so a client learns only that
     * the connection exists.
     */
    public IBinder binder;

    public SustainLocService() {
        binder = new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Promotion happens on each bind, so the notification shows only while a client is bound
        // and the config flag is on.
        if (LocationConfig.isForegroundServiceEnabled()) {
            showForegroundNotification();
        }
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        if (LocationConfig.isForegroundServiceEnabled()) {
            showForegroundNotification();
        }
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Removes the notification and leaves the foreground. Returning true makes the system call
        // onRebind instead of onBind for the next client.
        stopForeground(true);
        return true;
    }

    /**
     * Any exception while building or posting the notification is printed and swallowed, so a bind
     * still returns the binder.
     */
    public void showForegroundNotification() {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getChannelId());
            Intent intent = getNotificationIntent();
            // Subclasses may return null. The package's launcher intent is then used, so tapping
            // the notification opens the app.
            if (intent == null) {
                // fall back to the app's launcher activity
                Context context = getApplicationContext();
                PackageManager manager = context.getPackageManager();
                intent = manager.getLaunchIntentForPackage(context.getPackageName());
            }
            Bitmap icon = BitmapFactory.decodeResource(getResources(), getNotificationIcon());
            NotificationCompat.Builder notification = builder.setContentIntent(
                    PendingIntent.getActivity(this, 0, intent, 0))
                    .setLargeIcon(icon)
                    .setSmallIcon(getNotificationIcon())
                    .setTicker(getResources().getString(LocationStrings.location_foreground_service_title))
                    .setContentTitle(getResources().getString(LocationStrings.location_foreground_service_title))
                    .setContentText(getResources().getString(LocationStrings.location_foreground_service_content))
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(-1);
            // A fixed id means repeated calls from onBind and onRebind replace one notification
            // rather than adding more.
            startForeground(1073741823, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract Intent getNotificationIntent();

    public abstract int getNotificationIcon();

    @TargetApi(16)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored, so the null intent that a sticky restart delivers causes no harm
        // here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
    }

    public abstract String getChannelId();

    /**
     * Returns the value just stored so the call can be used inline.
     */
    public static boolean setBound(boolean bound) {
        SustainLocService.bound = bound;
        return bound;
    }
}
