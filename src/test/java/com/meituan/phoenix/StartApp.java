package com.meituan.phoenix;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.guide.PermissionActivity;
import com.meituan.phoenix.guide.privacy.LaunchPrivacyDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): boots the app under Robolectric from its manifest, starts the
 * backend stand-in and points the app's hosts at it (the developer settings' API host, loaded as
 * the app loads them), opens the launcher screen (or the screen the manifest resolves for
 * -Dstart=LINK or a class name) as Android creates it, through the host's instrumentation; on a
 * first start that is the privacy gate, whose text it prints before agreeing. It prints the
 * screen's visible text and ids and the requests the stand-in served, and writes
 * target/start/screen.png. Not a test: surefire runs it only when asked for by
 * name (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // the guest's listings, a JSON array as the app reads listings
        for (JsonElement listing : given("listings")) {
            backend.guest.addListing(listing.getAsJsonObject());
        }
        // the map servers' places (id, name, address, cityId, cityName, latitude, longitude)
        for (JsonElement element : given("places")) {
            JsonObject place = element.getAsJsonObject();
            backend.map.addPlace(place.get("id").getAsString(), place.get("name").getAsString(), place.get("address").getAsString(), place.get("cityId").getAsInt(),
                    place.get("cityName").getAsString(), place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
        }
        // the A/B experiments that run, as the app reads them (testKey, paramKey, layerName)
        for (JsonElement experiment : given("experiments")) {
            backend.experiments.add(experiment.getAsJsonObject());
        }
        // the guest's coupon exchange codes (code, name, amountCents, days)
        for (JsonElement element : given("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            backend.guest.addCouponCode(coupon.get("code").getAsString(), coupon.get("name").getAsString(), coupon.get("amountCents").getAsInt(), coupon.get("days").getAsInt());
        }
        // the UI inspection tool's designs (id, imageUrl)
        for (JsonElement element : given("designs")) {
            backend.uiTool.addDesign(element.getAsJsonObject().get("id").getAsLong(), element.getAsJsonObject().get("imageUrl").getAsString());
        }
        // the UI inspection tool's mock projects (name, tag, sceneName, scheme, api, response)
        for (JsonElement element : given("projects")) {
            JsonObject project = element.getAsJsonObject();
            backend.uiTool.addProject(project.get("name").getAsString(), project.get("tag").getAsString(), project.get("sceneName").getAsString(),
                    project.get("scheme").getAsString(), project.get("api").getAsString(), project.get("response").getAsString());
        }
        // the mock platform's tasks (category, subCategory, taskName, landPageURL, caseName, api, mockData)
        for (JsonElement element : given("tasks")) {
            JsonObject task = element.getAsJsonObject();
            backend.uiTool.addTask(task.get("category").getAsString(), task.get("subCategory").getAsString(), task.get("taskName").getAsString(),
                    task.get("landPageURL").getAsString(), task.get("caseName").getAsString(), task.get("api").getAsString(), task.get("mockData").getAsString());
        }
        addStaff(backend);
        pointAt(app, backend);
        Intent asked = resolve(app, System.getProperty("start", ""));
        Activity activity = launch(app, asked);
        settle(backend);
        if (activity instanceof PermissionActivity) {
            // a first start: the privacy gate's dialog, which the user agrees to
            System.out.println("== " + activity.getClass().getName() + ", the first start's privacy gate");
            print(gateDialog((PermissionActivity) activity).getView(), 0);
            activity = agree(app, (PermissionActivity) activity);
            if (!app.getPackageManager().resolveActivity(asked, 0).activityInfo.exported) {
                // the gate hands on only what other apps may open; the started app opens its own screens
                activity = launch(app, asked);
            }
            settle(backend);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " (application " + app.getClass().getName() + ")");
        print(root, 0);
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== screen written to " + out.getAbsolutePath());
        } else {
            // a screen that keeps its window empty (the keep-alive screen) has no image
            System.out.println("== the screen's window is " + root.getWidth() + "x" + root.getHeight() + ": no image written");
        }
        System.out.println("== backend stand-in at " + backend.url() + " served " + backend.requests());
        backend.stop();
    }

    /** The JSON array in the file that the property names (-Dlistings=FILE, …), empty when it names none. */
    static JsonArray given(String property) throws java.io.IOException {
        String file = System.getProperty(property, "");
        return file.isEmpty() ? new JsonArray() : JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(new File(file).toPath()), "UTF-8")).getAsJsonArray();
    }

    /** The staff ids (-Dstaff=ID,ID) that the UI inspection tool's checks and mock server accept. */
    public static void addStaff(BackendServer backend) {
        for (String mis : System.getProperty("staff", "").split(",")) {
            if (!mis.trim().isEmpty()) {
                backend.uiTool.addStaff(mis.trim());
            }
        }
    }

    /** Lets the screen's requests answer: 3 s at least, then until the stand-in has had none for 1 s (10 s at most). */
    static void settle(BackendServer backend) throws InterruptedException {
        for (int i = 0, served = -1, quiet = 0; i < 100 && (i < 30 || quiet < 10); i++) {
            // the app's requests run on background threads and answer on the main thread
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = backend.requests().size() == served ? quiet + 1 : 0;
            served = backend.requests().size();
        }
    }

    /** The instrumentation that the host (the activity thread) calls, with the hook SDK's chain over it. */
    static Instrumentation host() {
        return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
    }

    /**
     * Stores the stand-in as the app's API host in its developer settings and starts the app again
     * on them, as the developer screens do (they restart the app): its singletons are built anew.
     * The start goes through the host's instrumentation, as Android calls it, so the privacy gate
     * holds a first start back until the user agrees.
     */
    static void pointAt(Application app, BackendServer backend) {
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        // the UI inspection tool's backends
        com.meituan.android.uitool.base.net.HttpRequester.onionHost = com.meituan.android.uitool.base.net.HttpRequester.mockHost = backend.url();
        com.meituan.android.uitool.biz.mock.PxeMockFragment.registerHost = com.meituan.android.uitool.biz.mock.PxeMockFragment.innerRegisterHost = backend.url();
        com.meituan.android.mrn.update.UpdateConfigManager.getInstance().remoteAddress = backend.url() + "/"; // the React Native container's update server
        com.meituan.android.phoenix.atom.singleton.module.NetworkModule.venusHost = backend.url() + "/"; // the image storage (review pictures)
        PhoenixAtom.instance = null;
        host().callApplicationOnCreate(app);
    }

    /** Resolves the launcher, a link or a class name through the manifest and starts that screen. */
    static Activity open(Application app, String target) throws ReflectiveOperationException {
        return launch(app, resolve(app, target));
    }

    /** The intent for the launcher, a link or a class name, with the screen that the manifest resolves for it. */
    static Intent resolve(Application app, String target) {
        Intent intent;
        if (target.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        } else if (target.contains(":")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = new Intent().setClassName(app, target);
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("The manifest has no screen for " + (target.isEmpty() ? "the launcher" : target));
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return intent;
    }

    /**
     * Creates the intent's screen as Android does, through the host's instrumentation (so the hook
     * chain sees it), and brings it up; a screen that starts another is followed to that one, as
     * Android brings up the screen started on top.
     */
    static Activity launch(Application app, Intent intent) throws ReflectiveOperationException {
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Activity screen = host().newActivity(app.getClassLoader(), intent.getComponent().getClassName(), intent);
        screen = ActivityController.of(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // the last started is on top; those under it come up only when the user goes back to them
        shadowOf(app).clearNextStartedActivities();
        // another app's screen (the camera, the settings) is not in this host: the app's own stays in sight
        return next != null && app.getPackageManager().resolveActivity(next, 0) != null ? launch(app, next) : screen;
    }

    static LaunchPrivacyDialogFragment gateDialog(PermissionActivity gate) {
        shadowOf(Looper.getMainLooper()).idle();
        return (LaunchPrivacyDialogFragment) gate.getSupportFragmentManager().findFragmentByTag("permission_dialog");
    }

    /** Agrees at the privacy gate and brings up the screen that the launch goes on to. */
    static Activity agree(Application app, PermissionActivity gate) throws ReflectiveOperationException {
        gateDialog(gate).getView().findViewById(R.id.permission_agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launch(app, shadowOf(gate).getNextStartedActivity());
    }

    static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append('#').append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            } catch (RuntimeException noName) {
                line.append('#').append(Integer.toHexString(view.getId())).append(' ');
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append('"').append(((TextView) view).getText()).append('"');
        }
        if (line.length() > 0) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
