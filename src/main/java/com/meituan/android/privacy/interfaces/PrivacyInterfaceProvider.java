/*
 * Hands out privacy-wrapped system service objects through a lazily created singleton. The getters
 * share one sequence, with getSettingsInterface adding an SDK check partway through. First,
 * PatchProxy may take over when PatchProxy.isSupport accepts the packed argument array and the
 * method's id. Next, the getter asks PrivacyServiceLocator for a registered PrivacyServiceFactory
 * and forwards the call with the same arguments. Only when no factory is registered does it build
 * a default implementation from the def package. The shared state is the static instance and the
 * static changeQuickRedirect field.
 */
package com.meituan.android.privacy.interfaces;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.Nullable;

import com.meituan.android.privacy.aop.PrivacyAspectHelper;
import com.meituan.android.privacy.interfaces.def.ActivityManagerImpl;
import com.meituan.android.privacy.interfaces.def.AudioManagerImpl;
import com.meituan.android.privacy.interfaces.def.AudioManagerProxyImpl;
import com.meituan.android.privacy.interfaces.def.AudioRecordImpl;
import com.meituan.android.privacy.interfaces.def.BluetoothAdapterImpl;
import com.meituan.android.privacy.interfaces.def.Camera2Impl;
import com.meituan.android.privacy.interfaces.def.CameraImpl;
import com.meituan.android.privacy.interfaces.def.ClipboardImpl;
import com.meituan.android.privacy.interfaces.def.ContentResolverImpl;
import com.meituan.android.privacy.interfaces.def.LocationImpl;
import com.meituan.android.privacy.interfaces.def.LocationManagerImpl;
import com.meituan.android.privacy.interfaces.def.PackageManagerImpl;
import com.meituan.android.privacy.interfaces.def.PackageManagerProxyImpl;
import com.meituan.android.privacy.interfaces.def.SensorManagerImpl;
import com.meituan.android.privacy.interfaces.def.SensorProxyImpl;
import com.meituan.android.privacy.interfaces.def.SettingsImpl;
import com.meituan.android.privacy.interfaces.def.TelephonyManagerImpl;
import com.meituan.android.privacy.interfaces.def.TelephonyProxyImpl;
import com.meituan.android.privacy.interfaces.def.WifiManagerImpl;
import com.meituan.android.privacy.interfaces.def.WifiProxyImpl;
import com.meituan.android.privacy.interfaces.def.WindowManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implements PrivacyServiceFactory itself, so it can be used wherever a factory is expected. Each
 * of its methods still prefers the factory returned by PrivacyServiceLocator over its own
 * defaults.
 */
public class PrivacyInterfaceProvider implements PrivacyServiceFactory {
    /**
     * Volatile, so the unlocked first check in getInstance sees either null or a fully constructed
     * provider, which double-checked locking relies on.
     */
    public static volatile PrivacyInterfaceProvider instance;
    /**
     * Passed as the redirect to every PatchProxy.isSupport and accessDispatch call in this class.
     * No code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs initPrivacy on every construction, including the one getInstance performs on first use.
     */
    public PrivacyInterfaceProvider() {
        initPrivacy();
    }

    // 单例模式
    public static PrivacyInterfaceProvider getInstance() {
        // A static method has no receiver, so null is passed to PatchProxy as the target object.
        // The args array is empty because there are no parameters.
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        // When a redirect is accepted for this id, the dispatched result is cast and returned, and
        // none of the code below runs.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7730108)) {
            return (PrivacyInterfaceProvider) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7730108);
        }
        // The first check skips the lock once the singleton exists. The second check under the
        // class lock stops two threads that both saw null from each creating a provider.
        if (instance == null) {
            synchronized (PrivacyInterfaceProvider.class) {
                if (instance == null) {
                    instance = new PrivacyInterfaceProvider();
                }
            }
        }

        return instance;
    }

    /**
     * Declared final, so the constructor always runs this body and never a subclass override.
     */
    public final void initPrivacy() {
        // 读取开关值，结果未使用
        boolean localSwitch = PrivacyAspectHelper.getState(this).enabled;
    }

    @Override
    @Nullable
    public ContentResolverInterface getContentResolver(Context context, String reason) {
        // Arguments are packed in declaration order, context then reason. The patch path returns
        // immediately with the dispatched value cast to ContentResolverInterface.
        Object[] args = {context, reason};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1514094)) {
            return (ContentResolverInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1514094);
        }

        // The factory is looked up on each call rather than kept in a field. When present, it
        // receives the same context and reason, and its result, possibly null, is returned as is.
        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getContentResolver(context, reason);
        } else {
            // The default ContentResolverImpl also receives both the context and the reason.
            return new ContentResolverImpl(context, reason);
        }
    }

    @Override
    public CameraInterface getCameraProxy(String reason, Camera camera) {
        Object[] args = {reason, camera};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1898931)) {
            return (CameraInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1898931);
        }

        // A registered factory gets both the reason and the Camera; the default path below does
        // not use the reason.
        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getCameraProxy(reason, camera);
        } else {
            // The default wrapper is bound to the caller's Camera through setCamera before it is
            // returned.
            CameraInterface cameraImpl = new CameraImpl();
            cameraImpl.setCamera(camera);
            return cameraImpl;
        }
    }

    @Override
    public AudioManagerInterface getAudioManager() {
        // There are no parameters, so the dispatch array is empty, but this is passed as the
        // target because the method is an instance method.
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4250866)) {
            return (AudioManagerInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4250866);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getAudioManager();
        } else {
            // Falls back to a no-argument AudioManagerProxyImpl.
            return new AudioManagerProxyImpl();
        }
    }

    @Override
    public BluetoothInterface getBluetoothInterface() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14972440)) {
            return (BluetoothInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14972440);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getBluetoothInterface();
        } else {
            // Without a factory, the returned BluetoothInterface is a new AudioManagerImpl built
            // with no arguments.
            return new AudioManagerImpl();
        }
    }

    @Override
    public LocationInterface getLocationInterface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15988720)) {
            return (LocationInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15988720);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getLocationInterface(context, notStop);
        } else {
            // The default LocationImpl receives only the context; notStop reaches only a
            // registered factory.
            return new LocationImpl(context);
        }
    }

    @Override
    public TelephonyInterface getPackageInterface(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10147995)) {
            return (TelephonyInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10147995);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getPackageInterface(context);
        } else {
            // The result type is TelephonyInterface; the default is a TelephonyManagerImpl built
            // from the context alone.
            return new TelephonyManagerImpl(context);
        }
    }

    @Override
    public MtActivityManager getActivityManager(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4224397)) {
            return (MtActivityManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4224397);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getActivityManager(context, notStop);
        } else {
            // Both context and notStop are passed to the default ActivityManagerImpl.
            return new ActivityManagerImpl(context, notStop);
        }
    }

    @Override
    public ClipboardInterface getSensorInterface(String notStop) {
        Object[] args = {notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15436133)) {
            return (ClipboardInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15436133);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getSensorInterface(notStop);
        } else {
            // The result type is ClipboardInterface; the default is a no-argument
            // PackageManagerImpl, and notStop is not passed to it.
            return new PackageManagerImpl();
        }
    }

    @Override
    @Nullable
    public WifiInterface getClipboardInterface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14006147)) {
            return (WifiInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14006147);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getClipboardInterface(context, notStop);
        } else {
            // The result type is WifiInterface, filled by default with a SettingsImpl built from
            // context and notStop.
            return new SettingsImpl(context, notStop);
        }
    }

    @Override
    @Nullable
    public SettingsInterface getSettingsInterface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4513830)) {
            return (SettingsInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4513830);
        }

        // Below API 22 (LOLLIPOP_MR1) this returns null before the locator is consulted, so even a
        // registered factory is never asked on those devices. For example, on API 21 the result is
        // null; on API 22 or later the factory or default path runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            return null;
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getSettingsInterface(context, notStop);
        } else {
            // The default is a ClipboardImpl with context and notStop.
            return new ClipboardImpl(context, notStop);
        }
    }

    @Override
    public AudioRecordInterface getAudioRecord(final String reason, final int audioSource, final int sampleRateInHz, final int channelConfig, final int audioFormat, final int bufferSizeInBytes) {
        // The five int parameters are boxed into Integer objects so they fit the Object[] given to
        // PatchProxy, in parameter order after reason.
        Object[] args = {reason, new Integer(audioSource), new Integer(sampleRateInHz), new Integer(channelConfig), new Integer(audioFormat), new Integer(bufferSizeInBytes)};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13546412)) {
            return (AudioRecordInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13546412);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getAudioRecord(reason, audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        } else {
            // reason goes only to a factory. The default AudioRecordImpl gets the five audio
            // settings in the same order they arrived: source, sample rate, channel config, format
            // and buffer size.
            return new AudioRecordImpl(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }
    }

    @Override
    @Nullable
    public MtWifiManager getWifiManager(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12129381)) {
            return (MtWifiManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12129381);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getWifiManager(context, notStop);
        } else {
            // The result type is MtWifiManager; the default is a WifiProxyImpl from context and
            // notStop.
            return new WifiProxyImpl(context, notStop);
        }
    }

    @Override
    @Nullable
    public WindowInterface getWindowInterface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15203990)) {
            return (WindowInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15203990);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getWindowInterface(context, notStop);
        } else {
            // The default WindowManagerImpl receives both context and notStop.
            return new WindowManagerImpl(context, notStop);
        }
    }

    @Override
    @Nullable
    public SensorInterface getCameraInterface(String notStop) {
        Object[] args = {notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6954137)) {
            return (SensorInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6954137);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getCameraInterface(notStop);
        } else {
            // The result type is SensorInterface; the default SensorManagerImpl takes only
            // notStop.
            return new SensorManagerImpl(notStop);
        }
    }

    @Override
    @Nullable
    public MtBluetoothAdapter getBluetoothAdapter(String notStop) {
        Object[] args = {notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7372096)) {
            return (MtBluetoothAdapter) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7372096);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getBluetoothAdapter(notStop);
        } else {
            // The default BluetoothAdapterImpl takes only notStop.
            return new BluetoothAdapterImpl(notStop);
        }
    }

    @Override
    public LocationInterface getTelephonyInterface(Context context, String notStop, PrivacyCallback callback) {
        // The callback is the third element of the dispatch array and is passed on to both the
        // factory and the default.
        Object[] args = {context, notStop, callback};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6469215)) {
            return (LocationInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6469215);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getTelephonyInterface(context, notStop, callback);
        } else {
            // The default is a LocationImpl built from context and callback, a different
            // constructor from the one getLocationInterface uses; notStop is dropped here.
            return new LocationImpl(context, callback);
        }
    }

    @Override
    public PackageInterface getPermissionInterface(Context context, PrivacyCallback callback) {
        Object[] args = {context, callback};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12722247)) {
            return (PackageInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12722247);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getPermissionInterface(context, callback);
        } else {
            // The result type is PackageInterface; the default LocationManagerImpl takes context
            // and callback.
            return new LocationManagerImpl(context, callback);
        }
    }

    @Override
    public Camera2Interface getCamera2Interface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4051858)) {
            return (Camera2Interface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4051858);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getCamera2Interface(context, notStop);
        } else {
            // The default Camera2Impl receives both context and notStop.
            return new Camera2Impl(context, notStop);
        }
    }

    @Override
    public CameraInterface getCameraWithId(String notStop, int cameraId) {
        // cameraId is boxed so it can sit in the Object[] dispatch array after notStop.
        Object[] args = {notStop, new Integer(cameraId)};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13885534)) {
            return (CameraInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13885534);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getCameraWithId(notStop, cameraId);
        } else {
            // The default wrapper is bound by id through setCameraId rather than given a Camera
            // object as in getCameraProxy. For example, cameraId 1 is stored on the new CameraImpl
            // before it is returned.
            CameraInterface cameraImpl = new CameraImpl();
            cameraImpl.setCameraId(cameraId);
            return cameraImpl;
        }
    }

    @Override
    public PackageInterface getProxyInterface(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16341621)) {
            return (PackageInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16341621);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getProxyInterface(context);
        } else {
            // Uses the same default class as getPermissionInterface, but built from the context
            // alone, without a callback.
            return new LocationManagerImpl(context);
        }
    }

    @Override
    public MtSensorManager getSensorManager(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3045833)) {
            return (MtSensorManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3045833);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getSensorManager(context, notStop);
        } else {
            // The default SensorProxyImpl takes only the context; notStop reaches only a factory.
            return new SensorProxyImpl(context);
        }
    }

    @Override
    public MtPackageManager getPackageManager(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9583590)) {
            return (MtPackageManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9583590);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getPackageManager(context, notStop);
        } else {
            // The default PackageManagerProxyImpl receives both context and notStop.
            return new PackageManagerProxyImpl(context, notStop);
        }
    }

    @Override
    @Nullable
    public LocationManagerInterface getContentInterface(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2631996)) {
            return (LocationManagerInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2631996);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getContentInterface(context, notStop);
        } else {
            // The result type is LocationManagerInterface; the default is a WifiManagerImpl from
            // context and notStop.
            return new WifiManagerImpl(context, notStop);
        }
    }

    @Override
    public CameraInterface getCameraNoPermission(String reason) {
        Object[] args = {reason};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12483951)) {
            return (CameraInterface) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12483951);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getCameraNoPermission(reason);
        } else {
            // The default CameraImpl is returned after startPreview is called on it. No Camera or
            // id is set on it here, and reason reaches only a factory.
            CameraInterface cameraImpl = new CameraImpl();
            cameraImpl.startPreview();
            return cameraImpl;
        }
    }

    @Override
    @Nullable
    public MtTelephonyManager getTelephonyManager(Context context, String notStop) {
        Object[] args = {context, notStop};
        ChangeQuickRedirect changeQuickRedirect = PrivacyInterfaceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4089040)) {
            return (MtTelephonyManager) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4089040);
        }

        PrivacyServiceFactory privacyServiceFactory = PrivacyServiceLocator.getFactory();
        if (privacyServiceFactory != null) {
            return privacyServiceFactory.getTelephonyManager(context, notStop);
        } else {
            // The result type is MtTelephonyManager; the default is a TelephonyProxyImpl from
            // context and notStop.
            return new TelephonyProxyImpl(context, notStop);
        }
    }
}
