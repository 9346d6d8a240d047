/*
 * Builds a media-pick request through fluent chaining and launches the matching screen. A
 * MediaPicker holds one shared Configuration: pick(), pickSingle() and takePhoto() set its operate
 * mode, where the last call wins, and each returns a builder that keeps its own sub-configuration
 * until start() writes it into that Configuration. startPick then stores the Configuration and the
 * callback in the PickerSession singleton and starts GridPickerActivity, TakePhotoActivity or
 * PagePreviewActivity according to the mode. With a callback the screen is started plainly;
 * without one it is started for a result with Constants.REQUEST_CODE_PICK. Taking a photo first
 * asks for camera and storage permissions and launches only if they are granted.
 */
package com.meituan.phoenix.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;
import com.meituan.phoenix.mediapicker.configuration.CropConfiguration;
import com.meituan.phoenix.mediapicker.configuration.PickConfiguration;
import com.meituan.phoenix.mediapicker.configuration.TakePhotoConfiguration;
import com.meituan.phoenix.mediapicker.constant.Constants;
import com.meituan.phoenix.mediapicker.gridpicker.GridPickerActivity;
import com.meituan.phoenix.mediapicker.pagepreview.PagePreviewActivity;
import com.meituan.phoenix.mediapicker.takephoto.TakePhotoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MediaPicker {
  /** PatchProxy SDK */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Every builder made from this picker writes into this one object, and startPick hands the same
   * reference to PickerSession.
   */
  public Configuration configuration;
  /**
   * Set only when the constructor received an Activity; the weak reference does not keep that
   * Activity from being collected, so get() may return null later.
   */
  public WeakReference<Activity> activityRef;
  /**
   * Always the application context, so it stays usable after the caller's Activity is gone; it is
   * used for Intents and for the permission toast.
   */
  public Context    context;

  public MediaPicker(@NonNull Context context) {
   // When PatchProxy.isSupport reports a replacement for this method, accessDispatch runs it and
   // the rest of the body is skipped; every guarded method in these files follows the same
   // pattern.
   if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5070778)){
    PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5070778);
    return;
  }
    this.configuration= new Configuration();
    this.context = context.getApplicationContext();
    // Only an Activity gets a weak reference; with a Service or application context activityRef
    // stays null, and launches fall back to the new-task path or do nothing.
    if (context instanceof Activity) {
      activityRef = new WeakReference<>((Activity) context);
    }
  }

  public void startPick(CancelableCallback<ArrayList<MediaBean>> callback) {
   if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 13535049)){
    PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 13535049);
    return;
  }
    // Example: after takePhoto() the mode is 2, so TakePhotoActivity opens; an unknown mode such
    // as 7 falls to the default and opens GridPickerActivity.
    Class targetActivity;
    switch (configuration.getOperateMode()) {
      // Case 0 has no break and falls through into case 1, so pickSingle() and pick() reach the
      // same grid screen and differ only in the mode value the Configuration carries.
      case 0:
        // 单选还是走GridPicker
      case 1:
        targetActivity = GridPickerActivity.class;
        break;
      case 2:
        targetActivity = TakePhotoActivity.class;
        break;
      case 3:
        targetActivity = PagePreviewActivity.class;
        break;
     default:targetActivity = GridPickerActivity.class;
    }

    // Stored before the Activity starts, so the session already holds this run's values when the
    // screen opens; they overwrite those of any earlier pick.
    PickerSession.getInstance().setConfiguration(configuration);
    PickerSession.getInstance().setCallback(callback);

    Intent intent = new Intent(context, targetActivity);
    if (null != callback) {
      // Both the reference and its target are checked, because the Activity may have been
      // collected since construction.
      if (null != activityRef && null != activityRef.get()) {
        activityRef.get().startActivity(intent);
      } else {
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } else {
      // Without a callback the result can only return to an Activity, so the screen is started for
      // a result; if the Activity is gone nothing is started and the call returns silently.
      if (null != activityRef && null != activityRef.get()) {
        activityRef.get().startActivityForResult(intent, Constants.REQUEST_CODE_PICK);
      }
    }
  }

  public PickBuilder pick() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3704341)){
    return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3704341);
  }
    // Sets multiple-pick mode 1 on the shared Configuration; the mode stays until another mode
    // method is called on this picker.
    configuration.setOperateMode(1);
    return new PickBuilder(this);
  }

  /** Picks images (jpeg, png, bmp; gif too with withGif()) from the grid. */
  public PickBuilder image() {
    PickBuilder builder = pick();
    builder.pickConfiguration.setMediaType(0);
    // allowedTypes is a bit mask: 1|2|8 gives 11, withGif() ORs in 16 to make 27, and video()
    // replaces the whole mask with 1024.
    builder.pickConfiguration.allowedTypes = 1 | 2 | 8;
    return builder;
  }

  /** Picks mp4 videos from the grid. */
  public static MediaPicker with(Context context) {
    // Returns a new picker on each call, so two with() chains never share a Configuration.
    return new MediaPicker(context);
  }

  public PickBuilder images() {
    return image();
  }

  public PickBuilder video() {
    // Assigns the mask rather than ORing it, so after this call allowedTypes is exactly 1024 and
    // the media type is 1.
    PickBuilder builder = pick();
    builder.pickConfiguration.setMediaType(1);
    builder.pickConfiguration.allowedTypes = 1024;
    return builder;
  }

  /** Takes one photo with the camera. */
  public TakePhotoBuilder capture() {
    return takePhoto();
  }

  /** Picks from the grid (the React Native pages' name for pick()). */
  public PickBuilder gallery() {
    return pick();
  }

  public PickBuilder videoOnly() {
    return video();
  }

  public TakePhotoBuilder camera() {
    return capture();
  }

  public PickBuilder pickSingle() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14855622)){
    return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14855622);
  }
    // Mode 0 makes startPick open the same grid screen as mode 1.
    configuration.setOperateMode(0);
    return new PickBuilder(this);
  }

  public TakePhotoBuilder takePhoto() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8943937)){
    return (TakePhotoBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8943937);
  }
    // Mode 2 routes startPick to TakePhotoActivity; the returned builder's start() asks for
    // permissions before launching.
    configuration.setOperateMode(2);
    return new TakePhotoBuilder(this);
  }

  /**
   * 外部调用，手机拍照
   */
  @SuppressWarnings("unused")
  public MediaPicker withCamera() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 74329)){
    return (MediaPicker) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 74329);
  }
    // Sets showCamera on the picker-wide Configuration, which PickBuilder.enableCamera also
    // reaches; PickBuilder.withCamera instead sets cameraEnabled on the builder's own
    // PickConfiguration.
    configuration.setShowCamera(true);
    return this;
  }

  /**
   * Collects pick options in its own PickConfiguration; nothing reaches the picker's shared
   * Configuration until start() or crop() passes it on.
   */
  public static class PickBuilder {
    /** PatchProxy SDK */
  public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created fresh for each builder, so two builders from one picker keep separate options.
     */
    public PickConfiguration pickConfiguration;
    public MediaPicker picker;

    public PickBuilder(MediaPicker picker) {
     if(PatchProxy.isSupport(new Object[]{picker}, this, changeQuickRedirect, 4858200)){
      PatchProxy.accessDispatch(new Object[]{picker}, this, changeQuickRedirect, 4858200);
      return;
    }
      pickConfiguration = new PickConfiguration();
      this.picker = picker;
    }

    public PickBuilder setGridColumns(int grideColumns) {
     if(PatchProxy.isSupport(new Object[]{grideColumns}, this, changeQuickRedirect, 7602567)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{grideColumns}, this, changeQuickRedirect, 7602567);
    }
      // The value is stored as the max count, exactly as maxCount(int) and count(int) do.
      pickConfiguration.setMaxCount(grideColumns);
      return this;
    }

    @SuppressWarnings("unused")
    public PickBuilder setSortAscending() {
     if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1901829)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1901829);
    }
      // Sets media type 0, as imageOnly() does, but leaves allowedTypes unchanged.
      pickConfiguration.setMediaType(0);
      return this;
    }

    public PickBuilder setSortDescending() {
     if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14255356)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14255356);
    }
      // Sets media type 1 and leaves allowedTypes as it is, whereas video() also sets the mask to
      // 1024.
      pickConfiguration.setMediaType(1);
      return this;
    }

    /**
     * 当前图片/视频总数
     */
    public PickBuilder setImageCount(@IntRange(from = 1) int imageCount) {
     if(PatchProxy.isSupport(new Object[]{new Integer(imageCount)}, this, changeQuickRedirect, 6748990)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(imageCount)}, this, changeQuickRedirect, 6748990);
    }
      // Stored as the min count; @IntRange is only checked by lint at call sites, so 0 or a
      // negative value is passed on unchanged.
      pickConfiguration.setMinCount(imageCount);
      return this;
    }

    @SuppressWarnings("unused")
    public PickBuilder setAllowCrop() {
     if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3917329)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3917329);
    }
      // Only flags cropping on the pick configuration, while crop() also attaches the
      // configuration and returns a CropBuilder.
      pickConfiguration.setCropEnabled(true);
      return this;
    }
    
    public CropBuilder crop() {
    	if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12015267)) {
            return (CropBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12015267);
    	}
    	// The pick configuration gets camera and multiple selection and is attached to the picker
    	// unless the remote disableImageCrop flag is true while the mode is 0. Example: flag true
    	// after pick() (mode 1) still attaches; flag true after pickSingle() skips it. A
    	// CropBuilder is returned in both cases.
    	if(true != PhxDynamicCfgMgr.getConfigJsonObject().optBoolean("disableImageCrop") || 0 != picker.configuration.getOperateMode()) {
    		pickConfiguration.setCameraEnabled(true);
            pickConfiguration.setAllowMultiple(true);
            picker.configuration.setPickConfiguration(pickConfiguration);
    	}
    	return new CropBuilder(picker);
    }
    
    public PickBuilder toCrop() {
    	if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5997812)) {
            return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5997812);
    	}
    	// crop() is run for its changes to the configuration and its CropBuilder is dropped, so
    	// the chain stays on this builder and no crop configuration is set by this chain.
    	crop();
    	return this;
    }

    public PickBuilder setMinSize(long minSize) {
     if(PatchProxy.isSupport(new Object[]{new Long(minSize)}, this, changeQuickRedirect, 7231932)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{new Long(minSize)}, this, changeQuickRedirect, 7231932);
    }
      // Goes to minDimension, not to the byte minimum that minDataLength sets.
      pickConfiguration.setMinDimension(minSize);
      return this;
    }

    public PickBuilder setMaxSize(long maxSize) {
     if(PatchProxy.isSupport(new Object[]{new Long(maxSize)}, this, changeQuickRedirect, 15327008)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{new Long(maxSize)}, this, changeQuickRedirect, 15327008);
    }
      // Same setter that maxDataLength(long) uses.
      pickConfiguration.setMaxSize(maxSize);
      return this;
    }

    public PickBuilder setMinDuration(long duration) {
     if(PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, 3477216)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, 3477216);
    }
      // Writes the field directly, with the same effect as minDuration(long).
      pickConfiguration.minDuration = duration;
      return this;
    }


    @SuppressWarnings("unused")
    public PickBuilder setMaxDuration(long duration) {
     if(PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, 16650537)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, 16650537);
    }
      pickConfiguration.setMaxDuration(duration);
      return this;
    }

    public PickBuilder maxCount(int maxCount) {
      pickConfiguration.setMaxCount(maxCount);
      return this;
    }

    public PickBuilder maxDuration(long duration) {
      // Delegating keeps this alias under setMaxDuration's PatchProxy guard.
      return setMaxDuration(duration);
    }

    /** The grid starts with a camera tile: a photo for images, a recording for videos. */
    public PickBuilder withCamera() {
      // cameraEnabled lives on this builder's PickConfiguration; crop() turns on the same flag.
      pickConfiguration.setCameraEnabled(true);
      return this;
    }

    public PickBuilder withRecord() {
      return withCamera();
    }

    /** The user may send the originals. */
    public PickBuilder withOriginal() {
      pickConfiguration.setOriginalEnabled(true);
      return this;
    }

    public PickBuilder images() {
      return imageOnly();
    }

    /** The pick answers through the request's callback, so no request code is needed. */
    public PickBuilder requestCode(int requestCode) {
      // The argument is dropped; startPick chooses a plain start or REQUEST_CODE_PICK only by
      // whether a callback is given.
      return this;
    }

    public PickBuilder preview() {
      return showPreview();
    }

    public com.meituan.phoenix.mediapicker.request.PickerRequest create() {
      // Only hands this builder to a PickerRequest; nothing is attached to the picker or launched
      // here.
      return new com.meituan.phoenix.mediapicker.request.PickerRequest(this);
    }

    public PickBuilder imageOnly() {
      pickConfiguration.setMediaType(0);
      // Same mask as MediaPicker.image(), 1|2|8 = 11, replacing any earlier value such as video's
      // 1024.
      pickConfiguration.allowedTypes = 1 | 2 | 8;
      return this;
    }

    public PickBuilder showOriginOption() {
      return withOriginal();
    }

    /** A picked item opens in the preview. */
    public PickBuilder showPreview() {
      pickConfiguration.showPreview = true;
      return this;
    }

    public PickBuilder showCamera() {
      return withCamera();
    }

    /**
     * Asked by the video module's upload pick; this picker hands videos on as they are, and the
     * pages compress them through the module's compressVideo.
     */
    public PickBuilder enableCompression() {
      return this;
    }

    public PickBuilder count(int count) {
      return maxCount(count);
    }

    /** Shortest video, in ms. */
    public PickBuilder minDuration(long duration) {
      pickConfiguration.minDuration = duration;
      return this;
    }

    /** Smallest and largest file, in bytes. */
    public PickBuilder minDataLength(long length) {
      pickConfiguration.setMinSize(length);
      return this;
    }

    public PickBuilder maxDataLength(long length) {
      pickConfiguration.setMaxSize(length);
      return this;
    }

    public PickBuilder withGif() {
      // ORs in 16 so the types already allowed stay allowed: after imageOnly() the mask goes from
      // 11 to 27. A later imageOnly() or video() assigns the whole mask and drops the 16 again.
      pickConfiguration.allowedTypes |= 16;
      return this;
    }

    public PickBuilder enableCamera() {
     if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4121752)){
      return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4121752);
    }
      // Goes to the picker-wide showCamera flag through MediaPicker.withCamera, not to the
      // cameraEnabled flag that this builder's withCamera() sets.
      picker.withCamera();
      return this;
    }
    
    /**
     * 单选模式下时是否启用自带的拍照UI功能（使用时一并配合picker.withCamera()）
     */
    @Deprecated
    public PickBuilder enableShowCamera() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13623779)){
          return (PickBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13623779);
      }
      // Reads the remote switch on every call, with false passed as the fallback, and stores the
      // result as singlePick, overwriting any earlier value.
      boolean enabled = PhxDynamicCfgMgr.getConfig().getSwitchValue("enableImagePickShowCamera", false);
      pickConfiguration.setSinglePick(enabled);
      return this;
    }

    public void start(CancelableCallback<ArrayList<MediaBean>> callback) {
     if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 3228420)){
      PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 3228420);
      return;
    }
      // Attaching here must come before startPick, which publishes the shared Configuration to
      // PickerSession; apart from crop(), this is the only place the builder's options reach the
      // picker.
      picker.configuration.setPickConfiguration(pickConfiguration);
      picker.startPick(callback);
    }

  }
  
  /**
   * Carries a fresh CropConfiguration; start() attaches it and launches with whatever mode the
   * picker already holds, for example mode 1 after pick().crop().
   */
  public static class CropBuilder {
	/** PatchProxy SDK */
	public static ChangeQuickRedirect changeQuickRedirect;
	public CropConfiguration cropConfiguration;
	public MediaPicker picker;
	
	public CropBuilder(MediaPicker picker) {
		if(PatchProxy.isSupport(new Object[]{picker}, this, changeQuickRedirect, 7214173)) {
		    PatchProxy.accessDispatch(new Object[]{picker}, this, changeQuickRedirect, 7214173);
		    return;
		}
		cropConfiguration = new CropConfiguration();
		this.picker = picker;
	}
	 
	public void start(CancelableCallback<ArrayList<MediaBean>> callback) {
	  if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 10215635)){
		PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 10215635);
		return;
	  }
	  picker.configuration.setCropConfiguration(cropConfiguration);
	  picker.startPick(callback);
	}
  }

  /**
   * Takes a photo: start() attaches the TakePhotoConfiguration and launches only after the runtime
   * permission request succeeds.
   */
  public static class TakePhotoBuilder {
    /** PatchProxy SDK */
  public static ChangeQuickRedirect changeQuickRedirect;
    public TakePhotoConfiguration takePhotoConfiguration;
    public MediaPicker picker;

    public TakePhotoBuilder(MediaPicker picker) {
     if(PatchProxy.isSupport(new Object[]{picker}, this, changeQuickRedirect, 14226540)){
      PatchProxy.accessDispatch(new Object[]{picker}, this, changeQuickRedirect, 14226540);
      return;
    }
      takePhotoConfiguration = new TakePhotoConfiguration();
      this.picker = picker;
    }

    public TakePhotoBuilder setOutputPath(String outputPath) {
     if(PatchProxy.isSupport(new Object[]{outputPath}, this, changeQuickRedirect, 9503815)){
      return (TakePhotoBuilder) PatchProxy.accessDispatch(new Object[]{outputPath}, this, changeQuickRedirect, 9503815);
    }
      takePhotoConfiguration.setOutputPath(outputPath);
      return this;
    }

    /** The folder the photo is saved in. */
    public TakePhotoBuilder outputDir(String dir) {
      return setOutputPath(dir);
    }

    public void start(CancelableCallback<ArrayList<MediaBean>> callback) {
     if(PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 15507034)){
      PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 15507034);
      return;
    }
      // Attached before the permission check, so the shared Configuration holds it even when the
      // launch is refused.
      picker.configuration.setTakePhotoConfiguration(takePhotoConfiguration);

      // The permission request is bound to the Activity; without a still-live one, the capture is
      // refused like a denial.
      Activity activity = picker.activityRef == null ? null : picker.activityRef.get();
      if (activity == null) {
        onPermissionResult(callback, false);
        return;
      }
      RxPermissions rxPermissions = new RxPermissions(activity);
      // RxPermissions emits one Boolean, true only when all three permissions are granted; the
      // lambda keeps the callback for that asynchronous answer.
      rxPermissions.request("android.permission.CAMERA",
          "android.permission.WRITE_EXTERNAL_STORAGE",
          "android.permission.READ_EXTERNAL_STORAGE"
         )
       .subscribe(granted -> onPermissionResult(callback, granted));

    }

    public void pick(CancelableCallback<ArrayList<MediaBean>> callback) {
      start(callback);
    }

    /**
     * Shared by the missing-Activity path and the permission answer. On denial only a short toast
     * is shown through the application context, and the callback receives none of onSuccess,
     * onFailed or onCancel.
     */
    private void onPermissionResult(CancelableCallback<ArrayList<MediaBean>> callback, Boolean granted) {
     if(PatchProxy.isSupport(new Object[]{callback, granted}, this, changeQuickRedirect, 10439274)){
      PatchProxy.accessDispatch(new Object[]{callback, granted}, this, changeQuickRedirect, 10439274);
      return;
    }
      if (granted) {
        // startPick reads the mode from the shared Configuration, which takePhoto() set to 2
        // unless a later mode call on the picker changed it.
        picker.startPick(callback);
      } else {
        Toast.makeText(picker.context, "请先授权拍照权限", Toast.LENGTH_SHORT).show();
      }
    }

  }
}
