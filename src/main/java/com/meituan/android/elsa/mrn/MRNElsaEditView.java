/*
 * Hosts an ElsaEditView inside a React Native view, turns calls from the JavaScript side into
 * editor operations, and answers with named events through sendEvent. setConfig has to run before
 * the editing methods, because it is what creates editorView. setSourceList then works out the
 * output and compose sizes, loads the media and reports the sources, and the player-prepared
 * callback applies any music that setMusic queued earlier. Canvas, sticker, filter, music and
 * volume edits set needCompose, which getSynthesizeProtocol merges with the compose size into the
 * exported protocol. Preview and cover frames are captured on a background executor and come back
 * either as base64 lists or as PNG files, and undo and redo counts from editOperations go with
 * each media-info change event.
 */
package com.meituan.android.elsa.mrn;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.ComposerUtils;
import com.meituan.android.elsa.clipper.config.ClipperConfig;
import com.meituan.android.elsa.clipper.core.view.ElsaEditView;
import com.meituan.android.elsa.clipper.editor.EditorManager;
import com.meituan.android.elsa.clipper.player.FrameSize;
import com.meituan.android.elsa.clipper.player.MediaInfo;
import com.meituan.android.elsa.clipper.player.VideoFrame;
import com.meituan.android.elsa.clipper.utils.DeviceUtils;
import com.meituan.android.elsa.clipper.utils.FileUtils;
import com.meituan.android.elsa.clipper.utils.MediaInfoFactory;
import com.meituan.android.elsa.clipper.utils.MediaUtils;
import com.meituan.android.elsa.clipper.utils.PreferenceHelper;
import com.meituan.android.elsa.mrn.imageeditor.UndoRedoManager;
import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.config.ElsaInitConfig;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.constants.ElsaConstants;
import com.meituan.elsa.enumation.ElsaTrackType;
import com.meituan.elsa.enumation.MediaType;
import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;
import com.meituan.elsa.util.FloatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.titans.protocol.utils.ActionNotifier;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * React view that owns the editor and the state shared between the JS-facing calls. It is also
 * registered as a SurfaceHolder callback, but only surfaceChanged does any work: it recomputes the
 * rectangle that the output occupies inside the surface.
 */
@SuppressLint("ViewConstructor")
public class MRNElsaEditView extends ReactBaseView implements SurfaceHolder.Callback {
    /**
     * Patch hook that most methods below consult through PatchProxy before running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compose size set by computeOutputSize and exported in the customInfo of
     * getSynthesizeProtocol; composeWidth holds the other side.
     */
    public int composeHeight;
    /**
     * Track ids, as strings of stickerIndex, added by addStickers. deleteStickerImage passes the
     * whole list to deleteSourceFiles in one call and clears it only on success.
     */
    public List<String> stickerImagePaths;
    /**
     * Media built from the source list by setSourceList. loadSourcePreviewFrames captures
     * thumbnails from it and does nothing while it is null or empty.
     */
    public List<ElsaClipperMediaInfo> mediaInfoList;
    /**
     * Created and added as a child by setConfig; the editing, playback and capture methods
     * dereference it.
     */
    public ElsaEditView editorView;
    /**
     * Music requested before the player was prepared. When musicPending is set, onPlayerPrepared
     * applies it with looping on.
     */
    public ElsaEffectInfo pendingMusic;
    /**
     * URL of the first source item, exported as sourceVideo by getSynthesizeProtocol.
     */
    public String sourceVideoPath;
    /**
     * Rectangle, in surface pixels, that the fitted output occupies. surfaceChanged sets it and
     * addStickers uses it to map sticker coordinates. The width and height stay 0 until the first
     * surface change, and addStickers refuses to run until then.
     */
    public int playerX;
    public int playerY;
    public int playerWidth;
    public int playerHeight;
    /**
     * Overlay created lazily by setCoverVisible and sized like editorView at the moment it is
     * created.
     */
    public ImageView coverImageView;
    /**
     * Frame captured by updateCoverImage in edit mode 1. setCoverVisible shows it and release
     * recycles it and sets it to null.
     */
    public Bitmap coverBitmap;
    /**
     * Preview output size from computeOutputSize, applied to the editor by setSourceList.
     */
    public int outputWidth;
    public int outputHeight;
    public int composeWidth;
    /**
     * Reset to false by the constructor and by setConfig. It is set by a multi-item or non-video
     * source and by canvas, sticker, filter, music and volume changes, and reported by
     * getSynthesizeProtocol.
     */
    public boolean needCompose;
    /**
     * Becomes true in onPlayerPrepared; until then setMusic only queues the music.
     */
    public boolean playerPrepared;
    public boolean musicPending;
    /**
     * Track id and order for the next sticker, starting at 20. addStickers decrements it for each
     * sticker the editor accepts with result 0, and a successful deleteStickerImage adds back the
     * number of stickers removed. Example: adding three stickers uses ids 20, 19 and 18 and leaves
     * 17; deleting them then restores 20.
     */
    public int stickerIndex;
    /**
     * Last scale applied by saveCanvas, starting at 1.0; canvasScale does the same for
     * scaleCanvas.
     */
    public float canvasSaveScale;
    public float canvasScale;
    /**
     * Copied from ClipperConfig.height in setConfig. Mode 1 pauses playback on prepare and sends
     * full track info, and it makes updateCoverImage capture a cover frame.
     */
    public int editMode;
    /**
     * Passed to addSourceMedia by setSourceList.
     */
    public boolean autoPlay;
    /**
     * Side result of applyRotation, which cropBitmap reads right after the call.
     */
    public boolean mirrored;
    /**
     * Context used to reach the current activity and to build the editor view.
     */
    public ReactContext reactContext;
    /**
     * Undo/redo history, created and initialized in the constructor and cleared by release. Its
     * counts accompany every media-info callback.
     */
    public UndoRedoManager editOperations;

    // Maps an orientation code to a rotation angle and records whether the image is mirrored.
    public final int applyRotation(int orientation) {
        Object[] objArr = {Integer.valueOf(orientation)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        // If PatchProxy reports a replacement for this method, the call is forwarded and the body
        // below is skipped. The same guard opens most methods in this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11920077)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11920077)).intValue();
        }
        // Codes 2, 4, 5 and 7 each become an angle plus the mirror flag: 2 gives 0, 4 gives 180, 5
        // gives 90 and 7 gives -90, all mirrored.
        if (orientation == 2) {
            this.mirrored = true;
            orientation = 0;
        } else if (orientation == 4) {
            orientation = 180;
            this.mirrored = true;
        } else if (orientation == 7) {
            orientation = -90;
            this.mirrored = true;
        } else if (orientation != 5) {
            this.mirrored = false;
        } else {
            orientation = 90;
            this.mirrored = true;
        }
        return orientation;
    }

    /**
     * Rotates and possibly mirrors the bitmap, scales it by scale, then cuts a width by height
     * window whose top-left corner sits at |x|, |y| in the scaled image. It returns null on null
     * input or on any exception during the work.
     */
    public Bitmap cropBitmap(Bitmap bitmap, float x, float y, float scale, int width, int height, int orientation) {
        int top;
        int cropHeight;
        Object[] objArr = {bitmap, new Float(x), new Float(y), new Float(scale), new Integer(width), new Integer(height), new Integer(orientation)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10340570)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10340570);
        }
        if (bitmap == null) {
            return null;
        }
        try {
            // applyRotation is evaluated before this.mirrored because Java evaluates arguments
            // left to right, so the flag passed here is the one that call has just set.
            Bitmap rotateBitmap = com.meituan.android.edfu.utils.ImageUtils.rotateBitmap(bitmap, applyRotation(orientation), this.mirrored);
            if (rotateBitmap == null) {
                return rotateBitmap;
            }
            int bitmapWidth = rotateBitmap.getWidth();
            int bitmapHeight = rotateBitmap.getHeight();
            // Offsets are taken as absolute values, so an x of -40 crops from column 40.
            int left = (int) Math.abs(x);
            int offsetTop = (int) Math.abs(y);
            // Both sides are scaled by the same factor; for example, a 1000x800 bitmap with scale
            // 0.5 becomes 500x400.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(rotateBitmap, (int) (bitmapWidth * scale), (int) (bitmapHeight * scale), true);
            // createScaledBitmap can return its source when the size does not change, so the
            // rotated bitmap is recycled only when a new one was made.
            if (createScaledBitmap != rotateBitmap) {
                rotateBitmap.recycle();
            }
            // The width is trimmed so that the window ends at the right edge; for example, in a
            // 500-pixel-wide image with left 100, a requested 450 becomes 400.
            if (width > createScaledBitmap.getWidth() - left) {
                width = createScaledBitmap.getWidth() - left;
            }
            // A requested height taller than the whole image takes the full height from the top
            // and ignores y. Otherwise the height is trimmed to what lies below y; for example,
            // image height 400, y 100 and height 350 give 300.
            if (height > createScaledBitmap.getHeight()) {
                cropHeight = createScaledBitmap.getHeight();
                top = 0;
            } else {
                int limitedHeight = height > createScaledBitmap.getHeight() - offsetTop ? createScaledBitmap.getHeight() - offsetTop : height;
                top = offsetTop;
                cropHeight = limitedHeight;
            }
            // createBitmap can return its source when the window covers the whole image, so the
            // identity check comes before recycling.
            Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap, left, top, width, cropHeight);
            if (createScaledBitmap != createBitmap) {
                createScaledBitmap.recycle();
            }
            return createBitmap;
        } catch (Exception unused) {
            ElsaLogger.warn("ElsaMRN_", "MRNElsaEditView", "cropBitmap: error");
            return null;
        }
    }

    /**
     * Chooses the preview output size and the compose size from the sources. Anything other than
     * exactly one video, including an empty list, uses the RecordConfig preview size and a
     * 1080x1920 compose size.
     */
    public final void computeOutputSize(List<MediaInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16241698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16241698);
            return;
        }
        if (list.size() != 1 || list.get(0).type != MediaType.VIDEO) {
            this.outputWidth = RecordConfig.previewWidth;
            this.outputHeight = RecordConfig.previewHeight;
            this.composeWidth = 1080;
            this.composeHeight = 1920;
            return;
        }
        try {
            String path = list.get(0).url;
            int rotation = MediaUtils.getRotation(path);
            Size size = MediaUtils.getSize(path);
            ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "width:" + size.getWidth() + " ,height:" + size.getHeight() + " ,rotation:" + rotation);
            // ratio is the long side divided by the short side, so it is at least 1; a 1920x1080
            // video gives about 1.78.
            int max = Math.max(size.getWidth(), size.getHeight());
            int min = Math.min(size.getWidth(), size.getHeight());
            float ratio = max * 1.0f / min;
            // A landscape frame stored unrotated (rotation 0 or 180 with width greater than
            // height) keeps the short side as its height. On a phone, a 1920x1080 video composes
            // at 720 tall and about 1280 wide. On a tablet the short side is the video's own,
            // capped at 1080.
            if ((rotation == 0 || rotation == 180) && size.getWidth() > size.getHeight()) {
                this.outputHeight = RecordConfig.previewWidth;
                this.outputWidth = (int) (this.outputHeight * ratio);
                this.composeHeight = DeviceUtils.isTablet(getContext()) ? Math.min(min, 1080) : 720;
                this.composeWidth = (int) (this.composeHeight * ratio);
                return;
            }
            // All other cases, including landscape dimensions with rotation 90 or 270, are treated
            // as portrait with the short side as the width. A 1080x1920 phone video composes at
            // 720 wide and about 1280 tall.
            this.outputWidth = RecordConfig.previewWidth;
            this.outputHeight = (int) (this.outputWidth * ratio);
            this.composeWidth = DeviceUtils.isTablet(getContext()) ? Math.min(min, 1080) : 720;
            this.composeHeight = (int) (this.composeWidth * ratio);
        } catch (IOException e) {
            ElsaLogger.error("ElsaMRN_", "MRNElsaEditView", e);
            this.outputWidth = RecordConfig.previewWidth;
            this.outputHeight = RecordConfig.previewHeight;
            this.composeWidth = 720;
            this.composeHeight = 1280;
        }
    }

    /**
     * Builds the map for the clip with assetId on the given track and adds the track's id, order
     * and type. It returns an empty map when the track has no clips, when no clip matches, or when
     * anything throws; if several clips share the id, the last one wins. updateMediaInfo calls it
     * before replacing a clip, so the map holds the old state.
     */
    public final WritableMap getMediaInfoMap(ElsaTrackInfo elsaTrackInfo, String assetId) {
        Object[] objArr = {elsaTrackInfo, assetId};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12460717)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12460717);
        }
        WritableMap createMap = Arguments.createMap();
        try {
            List<ElsaClipperMediaInfo> mediaInfos = this.editorView.getMediaInfos(elsaTrackInfo.trackId);
            if (mediaInfos.size() == 0) {
                return Arguments.createMap();
            }
            for (ElsaClipperMediaInfo elsaClipperMediaInfo : mediaInfos) {
                if (elsaClipperMediaInfo.getAssetId().equals(assetId)) {
                    createMap = mediaInfoToMap(elsaClipperMediaInfo);
                    createMap.putString("trackId", elsaTrackInfo.trackId);
                    createMap.putInt("order", elsaTrackInfo.trackOrder);
                    createMap.putInt("trackType", elsaTrackInfo.trackType);
                }
            }
        } catch (Exception unused) {
        }
        return createMap;
    }

    /**
     * Wraps the clips matching assetId in a clips array. The track fields are set only if at least
     * one clip matches, but clips is present whenever the track has any clips. An empty track, or
     * an exception before the array is added, leaves the map without clips.
     */
    public final WritableMap getTrackMediaResult(ElsaTrackInfo elsaTrackInfo, String assetId) {
        Object[] objArr = {elsaTrackInfo, assetId};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2184324)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2184324);
        }
        WritableMap createMap = Arguments.createMap();
        try {
            List<ElsaClipperMediaInfo> mediaInfos = this.editorView.getMediaInfos(elsaTrackInfo.trackId);
            if (mediaInfos.size() == 0) {
                return createMap;
            }
            WritableArray createArray = Arguments.createArray();
            for (ElsaClipperMediaInfo elsaClipperMediaInfo : mediaInfos) {
                if (elsaClipperMediaInfo.getAssetId().equals(assetId)) {
                    createMap.putString("trackId", elsaTrackInfo.trackId);
                    createMap.putInt("order", elsaTrackInfo.trackOrder);
                    createMap.putInt("trackType", elsaTrackInfo.trackType);
                    createArray.pushMap(mediaInfoToMap(elsaClipperMediaInfo));
                }
            }
            createMap.putArray("clips", createArray);
        } catch (Exception unused) {
        }
        return createMap;
    }

    /**
     * Crops the frame, writes it as a PNG at path and reports the path and cropped size through
     * onGetSavedCoverFrame. The input is recycled whenever the crop returned a different bitmap,
     * including null, so callers must not use it afterwards. Nothing is reported if the crop or
     * the save fails.
     */
    public final void cropCoverBitmap(Bitmap bitmap, String path, int width, int height, int x, int y, float scale, int orientation) {
        Object[] objArr = {bitmap, path, new Integer(width), new Integer(height), new Integer(x), new Integer(y), new Float(scale), new Integer(orientation)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2619265)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2619265);
            return;
        }
        Bitmap cropBitmap = cropBitmap(bitmap, (float) x, (float) y, scale, width, height, orientation);
        if (cropBitmap != bitmap) {
            bitmap.recycle();
        }
        if (cropBitmap == null) {
            ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "cropCoverBitmap null bitmap.");
            return;
        }
        try {
            com.meituan.android.edfu.utils.ImageUtils.saveBitmap(cropBitmap, path, Bitmap.CompressFormat.PNG);
            // The width and height are read from the cropped bitmap before it is recycled.
            sendSavedCoverFrame(path, cropBitmap.getWidth(), cropBitmap.getHeight());
            cropBitmap.recycle();
        } catch (Exception e) {
            ElsaLogger.error("ElsaMRN_", "MRNElsaEditView", e);
        }
    }

    // True when the scale has not changed and is still the default 1.0.
    public final boolean isUnchangedDefaultScale(float current, float target) {
        Object[] objArr = {new Float(current), new Float(target)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12306012)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12306012)).booleanValue();
        }
        // Example: current 1.0 and target 1.0 give true. Current 1.5 and target 1.0 give false, so
        // a reset back to 1.0 is still applied. Current 1.5 and target 1.5 also give false.
        return FloatUtils.approxEquals(current, target) && FloatUtils.approxEquals(1.0f, target);
    }

    /**
     * Runs the thumbnail capture on a background executor. fromTimeline chooses frames from the
     * edited timeline; otherwise they come from the source media. The frames arrive later as one
     * onGetPreviewFrame event.
     */
    public void fetchPreviewFrame(final FrameSize frameSize, final boolean fromTimeline) {
        Object[] objArr = {frameSize, new Byte(fromTimeline ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2925252)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2925252);
        } else {
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    if (fromTimeline) {
                        loadTimelinePreviewFrames(frameSize);
                    } else {
                        loadSourcePreviewFrames(frameSize);
                    }
                }
            });
        }
    }

    /**
     * A null request or a count of 0 does nothing; this also keeps the duration / count step from
     * dividing by zero.
     */
    public final void loadTimelinePreviewFrames(FrameSize frameSize) {
        Object[] objArr = {frameSize};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6949339)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6949339);
            return;
        }
        if (frameSize != null && frameSize.count != 0) {
            // The protocol resolution is parsed as width*height. The asterisk is escaped because
            // split takes a regular expression.
            String[] resolution = ComposerUtils.getResolution(this.editorView.getProtocol()).split("\\*");
            int height;
            int width;
            if (resolution != null && resolution.length == 2) {
                width = Integer.valueOf(resolution[0]);
                height = Integer.valueOf(resolution[1]);
                int frameWidth = frameSize.width;
                // A requested width no larger than the output width scales the size down and keeps
                // the aspect; for example, 720*1280 with a request of 180 gives 180x320. A wider
                // request keeps the full resolution.
                if (frameWidth <= width) {
                    height = height * frameWidth / width;
                    width = frameWidth;
                }
            } else {
                // If the string does not split into exactly two parts, the frames are square at
                // the requested width.
                width = frameSize.width;
                height = width;
            }
            int duration = this.editorView.getDuration();
            int count = frameSize.count;
            // Frames are spaced evenly from time 0 using integer division; for example, duration
            // 10000 and count 5 give a step of 2000.
            this.editorView.startCapture(0.0d, count, duration / count, width, height, new IVideoEditorPlayer.ExportCallback() {
                @Override
                public void onDumpImageList(List<Bitmap> list) {
                    ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getPreviewFrame onDumpImageList: ");
                    List<VideoFrame> frames = new ArrayList<>();
                    for (Bitmap bitmap : list) {
                        VideoFrame videoFrame = new VideoFrame();
                        videoFrame.frame = bitmap;
                        // Each frame carries index 1, which sendPreviewFrames forwards as its
                        // count field.
                        videoFrame.index = 1;
                        frames.add(videoFrame);
                    }
                    sendPreviewFrames(frames);
                }
            });
        }
    }

    /**
     * Same flow as the timeline version, but it captures from mediaInfoList and sizes the frames
     * from the editor's output info instead of the protocol string.
     */
    public final void loadSourcePreviewFrames(FrameSize frameSize) {
        Object[] objArr = {frameSize};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7578216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7578216);
            return;
        }
        if (frameSize != null && frameSize.count != 0) {
            List<ElsaClipperMediaInfo> mediaInfos = this.mediaInfoList;
            if (mediaInfos != null && !mediaInfos.isEmpty()) {
                int count = frameSize.count;
                int width = frameSize.width;
                ClipperTrackParams outputInfo = this.editorView.getOutputInfo();
                int height;
                if (outputInfo != null) {
                    // A request wider than the output uses the output size; a narrower one keeps
                    // the output aspect. For example, with output 720x1280, width 1000 gives
                    // 720x1280 and width 360 gives 360x640. Without output info the frames are
                    // square.
                    if (width > outputInfo.getWidth()) {
                        width = outputInfo.getWidth();
                        height = outputInfo.getHeight();
                    } else {
                        height = outputInfo.getHeight() * width / outputInfo.getWidth();
                    }
                } else {
                    height = width;
                }
                this.editorView.captureMediaFrames(this.mediaInfoList, count, width, height, new IVideoEditorPlayer.ExportCallback() {
                    @Override
                    public void onDumpImageList(List<Bitmap> list) {
                        List<VideoFrame> frames = new ArrayList<>();
                        for (Bitmap bitmap : list) {
                            VideoFrame videoFrame = new VideoFrame();
                            videoFrame.frame = bitmap;
                            videoFrame.index = 1;
                            frames.add(videoFrame);
                        }
                        sendPreviewFrames(frames);
                    }
                });
            }
        }
    }

    /**
     * Closes the hosting activity when CloseActionListener asks for it. Any throwable, such as one
     * from a missing current activity, is printed and swallowed.
     */
    public final void finishActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3302981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3302981);
        } else {
            try {
                this.reactContext.getCurrentActivity().finish();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Produces the first-frame cover and reports it through onGetFirstFrame. A cached composed
     * cover is reused together with the stored cover protocol. Otherwise one frame is captured at
     * time 0, the cover directory is cleared, and the frame is saved as a new timestamped PNG.
     */
    private void generateCoverImage(int width) {
        Object[] objArr = {new Integer(width)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8106583)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8106583);
            return;
        }
        File coverDirectory = getCoverDirectory();
        File findFileContaining = findFileContaining(coverDirectory, "cover_image_compose");
        // The cache is used only when both the file and a non-empty saved protocol exist; a file
        // without a protocol falls through to a fresh capture.
        if (findFileContaining != null && findFileContaining.isFile() && coverDirectory.exists()) {
            String string = PreferenceHelper.getInstance(getContext()).getString("cover_protocol", "");
            if (!TextUtils.isEmpty(string)) {
                sendFirstFrame(findFileContaining.getAbsolutePath(), string);
                return;
            }
        }
        // Same sizing rule as the source preview frames: a request wider than the output uses the
        // output size, otherwise the output aspect is kept.
        ClipperTrackParams outputInfo = this.editorView.getOutputInfo();
        int height = width;
        if (outputInfo != null) {
            if (width > outputInfo.getWidth()) {
                width = outputInfo.getWidth();
                height = outputInfo.getHeight();
            } else {
                height = (outputInfo.getHeight() * width) / outputInfo.getWidth();
            }
        }
        this.editorView.startCapture(0.0d, 1, 0.0d, width, height, new IVideoEditorPlayer.ExportCallback() {
            @Override
            public void onDumpImageList(List<Bitmap> list) {
                boolean saved;
                // An empty or null capture sends no event at all.
                if (list != null && list.size() != 0) {
                    File directory = MRNElsaEditView.this.getCoverDirectory();
                    FileUtils.clearDir(directory, false);
                    String absolutePath = new File(directory, "cover_image" + System.currentTimeMillis() + ".png").getAbsolutePath();
                    try {
                        com.meituan.android.edfu.utils.ImageUtils.saveBitmap(list.get(0), absolutePath, Bitmap.CompressFormat.PNG);
                        saved = true;
                    } catch (Exception e) {
                        ElsaLogger.error("ElsaMRN_", "MRNElsaEditView", e);
                        saved = false;
                    }
                    // If the save fails, the event still fires with an empty image path. The
                    // protocol is always empty on this fresh-capture path.
                    if (!saved) {
                        absolutePath = "";
                    }
                    MRNElsaEditView.this.sendFirstFrame(absolutePath, "");
                }
            }
        });
    }

    /**
     * Queues a SaveCoverFrameTask on a background executor. The task either crops the image at
     * imagePath or, when imagePath is empty, captures the frame at startTime, and then reports the
     * result through onGetSavedCoverFrame.
     */
    public void getSavedCoverFrame(String imagePath, int width, int height, int startTime, int x, int y, float scale) {
        Object[] objArr = {imagePath, new Integer(width), new Integer(height), new Integer(startTime), new Integer(x), new Integer(y), new Float(scale)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4269330)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4269330);
        } else {
            Jarvis.obtainExecutor().execute(new SaveCoverFrameTask(this, imagePath, width, height, x, y, scale, startTime));
        }
    }

    /**
     * First-frame covers and edited covers share this one external directory, so clearing it in
     * generateCoverImage also removes edited covers.
     */
    public final File getCoverDirectory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4470546)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4470546);
        }
        return CIPStorageCenter.requestExternalFilePath(getContext(), ElsaConstants.BASE_DIR, "elsa_cover");
    }

    /**
     * Returns the first regular file whose name contains part, in listFiles order, which the
     * platform does not define. It returns null when the file is null, is not a directory, cannot
     * be listed or is empty.
     */
    public final File findFileContaining(File file, String part) {
        Object[] objArr = {file, part};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9408754)) {
            return (File) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9408754);
        }
        if (file == null || !file.isDirectory() || file.listFiles() == null || file.listFiles().length == 0) {
            return null;
        }
        for (File child : file.listFiles()) {
            if (child.isFile() && child.getName().contains(part)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Serializes one clip for the JS side, with a nested scale map and one entry per effect. The
     * onPlayerPrepared handler builds the same shape inline and also adds a lock field, which this
     * map does not include.
     */
    public final WritableMap mediaInfoToMap(ElsaClipperMediaInfo elsaClipperMediaInfo) {
        Object[] objArr = {elsaClipperMediaInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 398181)) {
            return (WritableMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 398181);
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("assetId", elsaClipperMediaInfo.getAssetId());
        createMap.putString("path", elsaClipperMediaInfo.getFilePath());
        createMap.putDouble("duration", elsaClipperMediaInfo.getDuration());
        createMap.putDouble("cliprotate", elsaClipperMediaInfo.clipperRotate);
        createMap.putInt("x", elsaClipperMediaInfo.getX());
        createMap.putInt("y", elsaClipperMediaInfo.getY());
        createMap.putInt("width", elsaClipperMediaInfo.getWidth());
        createMap.putInt("height", elsaClipperMediaInfo.getHeight());
        createMap.putInt("type", elsaClipperMediaInfo.getElsaClipperMediaType().getValue());
        createMap.putString("textAttributes", elsaClipperMediaInfo.textAttributes);
        createMap.putBoolean("visible", elsaClipperMediaInfo.isVisible);
        WritableMap createMap2 = Arguments.createMap();
        createMap2.putDouble("x", elsaClipperMediaInfo.scaleX);
        createMap2.putDouble("y", elsaClipperMediaInfo.scaleY);
        createMap.putMap("scale", createMap2);
        WritableArray createArray = Arguments.createArray();
        for (ElsaEffectInfo elsaEffectInfo : elsaClipperMediaInfo.effectInfos) {
            WritableMap createMap3 = Arguments.createMap();
            createMap3.putString("id", elsaEffectInfo.shaderId);
            createMap3.putString("path", elsaEffectInfo.resourcePath);
            createMap3.putString("paramName", elsaEffectInfo.paramName);
            createMap3.putDouble("paramValue", elsaEffectInfo.paramValue);
            createArray.pushMap(createMap3);
        }
        createMap.putArray("effectInfos", createArray);
        return createMap;
    }

    /**
     * Emits onGetFirstFrame with the image path and the protocol string that goes with it.
     */
    public final void sendFirstFrame(String image, String protocol) {
        Object[] objArr = {image, protocol};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3594914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3594914);
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("image", image);
        createMap.putString("protocol", protocol);
        sendEvent("onGetFirstFrame", createMap);
    }

    /**
     * Encodes each frame bitmap as base64 into imagelist and emits onGetPreviewFrame. An empty
     * list sends no event.
     */
    public final void sendPreviewFrames(List<VideoFrame> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1562943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1562943);
            return;
        }
        WritableArray createArray = Arguments.createArray();
        if (!CollectionUtils.isEmpty(list)) {
            for (VideoFrame videoFrame : list) {
                WritableMap createMap = Arguments.createMap();
                createMap.putInt("count", videoFrame.index);
                createMap.putString("image", com.meituan.android.edfu.utils.ImageUtils.encodeToBase64(videoFrame.frame));
                createArray.pushMap(createMap);
            }
            WritableMap createMap2 = Arguments.createMap();
            createMap2.putArray("imagelist", createArray);
            sendEvent("onGetPreviewFrame", createMap2);
        }
    }

    /**
     * Emits onGetSavedCoverFrame with the saved path under result, together with the cropped width
     * and height.
     */
    public final void sendSavedCoverFrame(String path, int width, int height) {
        Object[] objArr = {path, new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13704658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13704658);
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("result", path);
        createMap.putInt("width", width);
        createMap.putInt("height", height);
        sendEvent("onGetSavedCoverFrame", createMap);
    }

    /**
     * Reports the path of each source and its media type, derived from the path, as sourcelist in
     * onGetSourceInfo. The work runs on a background executor and skips null entries.
     */
    public void sendSourceInfo(final List<ElsaClipperMediaInfo> mediaInfos) {
        Object[] objArr = {mediaInfos};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8042960)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8042960);
            return;
        }
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                WritableArray createArray = Arguments.createArray();
                for (ElsaClipperMediaInfo mediaInfo : mediaInfos) {
                    if (mediaInfo == null) {
                        continue;
                    }
                    WritableMap createMap = Arguments.createMap();
                    createMap.putString("url", mediaInfo.getFilePath());
                    createMap.putString("type", MediaType.fromPath(mediaInfo.getFilePath()).getTypeName());
                    createArray.pushMap(createMap);
                }
                WritableMap createMap = Arguments.createMap();
                createMap.putArray("sourcelist", createArray);
                MRNElsaEditView.this.sendEvent("onGetSourceInfo", createMap);
            }
        });
    }

    /**
     * Applies the clip to the editor through updateMediaInfo and records it for undo when record
     * is set. It then emits onCommonCallback with type 1, the undo and redo counts, and the
     * track's clips that match the asset. Recording comes after the editor call, so the counts
     * sent already include this step.
     */
    public void addMediaInfo(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo, HashMap<String, Object> hashMap, boolean record) {
        Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo, hashMap, new Byte(record ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11528804)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11528804);
            return;
        }
        this.editorView.updateMediaInfo(elsaTrackInfo, elsaClipperMediaInfo);
        if (record) {
            this.editOperations.recordOperation("addMediaInfo", hashMap);
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("type", 1);
        createMap.putInt("undoSize", this.editOperations.getUndoCount());
        createMap.putInt("redoSize", this.editOperations.getRedoCount());
        createMap.putMap("result", getTrackMediaResult(elsaTrackInfo, elsaClipperMediaInfo.getAssetId()));
        sendEvent("onCommonCallback", createMap);
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "addMediaInfo: onCommonCallback " + createMap.toString());
    }

    /**
     * Adds each sticker as its own video track at stickerIndex. Before adding, it stretches the
     * sticker's duration to the timeline and maps its coordinates from the on-screen player
     * rectangle to output pixels. It does nothing until surfaceChanged has set a non-zero player
     * size.
     */
    public void addStickers(List<ElsaClipperMediaInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13982025)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13982025);
            return;
        }
        int height = this.playerHeight;
        if (height == 0 || this.playerWidth == 0) {
            ElsaLogger.verbose("ElsaMRN_", "MRNElsaEditView", "addStickList: playerX: " + this.playerX + " playerH: " + height);
            return;
        }
        this.needCompose = true;
        if (this.stickerImagePaths == null) {
            this.stickerImagePaths = new ArrayList<>();
        }
        int outWidth = this.editorView.getOutputInfo().getWidth();
        int outHeight = this.editorView.getOutputInfo().getHeight();
        for (ElsaClipperMediaInfo elsaClipperMediaInfo : list) {
            this.stickerImagePaths.add(String.valueOf(this.stickerIndex));
            elsaClipperMediaInfo.updateDuration(this.editorView.getDuration());
            // The scale factors are output size over player size; for example, an output of
            // 720x1280 shown in a 360x640 rectangle gives 2.0 on both axes.
            elsaClipperMediaInfo.updateScale(outWidth * 1.0f / this.playerWidth, outHeight * 1.0f / this.playerHeight);
            elsaClipperMediaInfo.updateNormalCoord(this.playerX, this.playerY, this.playerWidth, this.playerHeight, outWidth, outHeight);
            // The track id and the order both come from stickerIndex. Only a result of 0 uses up
            // the index, so the next sticker reuses the id of one the editor rejected.
            int addMediaInfo = this.editorView.addMediaInfo(new ElsaTrackInfo(String.valueOf(this.stickerIndex), this.stickerIndex, ElsaTrackType.TRACK_VIDEO.getType()), elsaClipperMediaInfo);
            if (addMediaInfo == 0) {
                this.stickerIndex--;
            }
            ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "addStickImage index: " + elsaClipperMediaInfo.getAssetId() + " ,result: " + addMediaInfo + " ,index " + this.stickerIndex);
        }
    }

    /**
     * Delegates to the editor and returns its result code unchanged.
     */
    public int addSourceFiles(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13485922) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13485922)).intValue() : this.editorView.addSourceFiles(list);
    }

    /**
     * Passes the filter's shaderId to setEffectProperty on the video track and only logs the
     * result; needCompose is left as it is.
     */
    public void deleteFilter(ElsaEffectInfo elsaEffectInfo) {
        Object[] objArr = {elsaEffectInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9053176)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9053176);
            return;
        }
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "deleteFilter: " + this.editorView.setEffectProperty(ElsaTrackType.TRACK_VIDEO.getId(), elsaEffectInfo.shaderId));
    }

    /**
     * Counterpart of addMediaInfo for removal, reported as type 3. The result map is built after
     * the deletion and reflects the track as it is then.
     */
    public void deleteMediaInfo(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo, HashMap<String, Object> hashMap, boolean record) {
        Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo, hashMap, new Byte(record ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6904225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6904225);
            return;
        }
        this.editorView.deleteMediaInfo(elsaTrackInfo, elsaClipperMediaInfo);
        if (record) {
            this.editOperations.recordOperation("deleteMediaInfo", hashMap);
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("type", 3);
        createMap.putInt("undoSize", this.editOperations.getUndoCount());
        createMap.putInt("redoSize", this.editOperations.getRedoCount());
        createMap.putMap("result", getTrackMediaResult(elsaTrackInfo, elsaClipperMediaInfo.getAssetId()));
        sendEvent("onCommonCallback", createMap);
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "deleteMediaInfo: onCommonCallback " + createMap.toString());
    }

    /**
     * Removes every sticker added since the last successful delete, in one deleteSourceFiles call.
     * Only on result 0 is the list cleared and stickerIndex raised by its size. On any other
     * result both are kept, so a later call retries the same ids.
     */
    public void deleteStickerImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10450556)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10450556);
            return;
        }
        List<String> list = this.stickerImagePaths;
        if (list == null || list.isEmpty()) {
            ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "deleteStickerImage: null or empty list.");
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        int deleteSourceFiles = this.editorView.deleteSourceFiles(this.stickerImagePaths);
        if (deleteSourceFiles == 0) {
            this.stickerIndex += this.stickerImagePaths.size();
            this.stickerImagePaths.clear();
        }
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "deleteStickerImage result: " + deleteSourceFiles + " ,index: " + this.stickerIndex + " ,cost: " + (System.currentTimeMillis() - currentTimeMillis) + "ms");
    }

    /**
     * Runs generateCoverImage on a background executor; the result arrives as onGetFirstFrame.
     */
    public void getFirstFrame(int width) {
        Object[] objArr = {new Integer(width)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3597415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3597415);
            return;
        }
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getFirstFrame: " + width);
        Jarvis.obtainExecutor().execute(() -> generateCoverImage(width));
    }

    /**
     * Emits the editor protocol with a customInfo object holding needCompose, the source video
     * path and the compose size. If the protocol does not parse as JSON, it is sent unchanged
     * without customInfo.
     */
    public void getSynthesizeProtocol() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1173069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1173069);
            return;
        }
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "getSynthesizeProtocol");
        String protocol = this.editorView.getProtocol();
        JSONObject jSONObject = null;
        try {
            jSONObject = new JSONObject(protocol);
            JSONObject customInfo = new JSONObject();
            customInfo.put("needCompose", this.needCompose);
            customInfo.put("sourceVideo", this.sourceVideoPath);
            customInfo.put("composeWidth", this.composeWidth);
            customInfo.put("composeHeight", this.composeHeight);
            jSONObject.put("customInfo", customInfo);
        } catch (JSONException unused) {
            ElsaLogger.warn("ElsaMRN_", "MRNElsaEditView", "getSynthesizeProtocol error.");
        }
        WritableMap createMap = Arguments.createMap();
        if (jSONObject != null) {
            protocol = jSONObject.toString();
        }
        createMap.putString("protocol", protocol);
        sendEvent("onGetSynthesizeProtocol", createMap);
    }

    /**
     * Reports the duration divided by 1000 as time, for example 15000 becomes 15.0, together with
     * the current output size in onGetTotalPreviewInfo.
     */
    public void getTotalPreviewTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1024460)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1024460);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "getTotalPreviewTime: ");
        float duration = this.editorView.getDuration();
        WritableMap createMap = Arguments.createMap();
        createMap.putDouble("time", duration / 1000.0f);
        createMap.putInt("outputWidth", this.editorView.getOutputInfo().getWidth());
        createMap.putInt("outputHeight", this.editorView.getOutputInfo().getHeight());
        sendEvent("onGetTotalPreviewInfo", createMap);
    }

    /**
     * Moves the canvas in the editor and marks the result as needing composition.
     */
    public void moveCanvas(float x, float y) {
        Object[] objArr = {new Float(x), new Float(y)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4976044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4976044);
            return;
        }
        this.needCompose = true;
        this.editorView.setCanvasPosition(x, y);
    }

    /**
     * The fit is computed in a posted runnable, so addStickers sees the new player rectangle only
     * after that runnable has run.
     */
    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, final int width, final int height) {
        Object[] objArr = {surfaceHolder, new Integer(format), new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7332331)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7332331);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    double outputRatio = MRNElsaEditView.this.getOutputRatio();
                    // Fit the output aspect ratio into the surface and center it.
                    if (height * outputRatio < width) {
                        // Surface wider than the output: for example, ratio 0.5625 on a 1080x1500
                        // surface gives width 843 and x 118.
                        int fittedWidth = (int) (outputRatio * height);
                        MRNElsaEditView view = MRNElsaEditView.this;
                        view.playerX = (width - fittedWidth) / 2;
                        view.playerY = 0;
                        view.playerWidth = fittedWidth;
                        view.playerHeight = height;
                    } else {
                        // Otherwise: for example, ratio 0.5625 on a 1080x2400 surface gives height
                        // 1920 and y 240.
                        int fittedHeight = (int) (width / outputRatio);
                        MRNElsaEditView view = MRNElsaEditView.this;
                        view.playerX = 0;
                        view.playerY = (height - fittedHeight) / 2;
                        view.playerWidth = width;
                        view.playerHeight = fittedHeight;
                    }
                    ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "run: getLocation " + MRNElsaEditView.this.playerX + " y: " + MRNElsaEditView.this.playerY + " w: " + MRNElsaEditView.this.playerWidth + " h " + MRNElsaEditView.this.playerHeight);
                }
            });
        }
    }

    /**
     * Left empty; on the texture path, surface loss is handled in setupTextureListener.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }

    /**
     * Delegates seeking to the editor preview.
     */
    public void seekToTime(float time) {
        Object[] objArr = {new Float(time)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15983138)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15983138);
        } else {
            this.editorView.seekToTime(time);
        }
    }

    /**
     * Showing creates the overlay once and then displays coverBitmap. If no bitmap has been
     * captured yet, the overlay is created but nothing is shown. Hiding does nothing if no overlay
     * exists.
     */
    public void setCoverVisible(boolean visible) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3402762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3402762);
        } else if (visible) {
            if (this.coverImageView == null) {
                this.coverImageView = new ImageView(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.editorView.getWidth(), this.editorView.getHeight());
                layoutParams.gravity = 17;
                addView(this.coverImageView, layoutParams);
            }
            if (this.coverBitmap == null) {
                return;
            }
            this.coverImageView.setImageBitmap(this.coverBitmap);
            this.coverImageView.setVisibility(0);
        } else if (this.coverImageView != null) {
            this.coverImageView.setVisibility(8);
        }
    }

    public void setLooping(boolean looping) {
        Object[] objArr = {new Byte(looping ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3539831)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3539831);
        } else {
            this.editorView.setLooping(looping);
        }
    }

    /**
     * Replaces the editor's output settings; setSourceList later overrides the width and height
     * with the computed output size.
     */
    public void setOutputInfo(ClipperTrackParams clipperTrackParams) {
        Object[] objArr = {clipperTrackParams};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11351295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11351295);
        } else {
            this.editorView.setOutputInfo(clipperTrackParams);
        }
    }

    /**
     * Hands the map unchanged to the editor's setTrackOrder.
     */
    public void setTrackVolumes(Map<String, Integer> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4028768)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4028768);
        } else {
            this.editorView.setTrackOrder(map);
        }
    }

    /**
     * Used when setConfig asks for a SurfaceTexture. The listener registered with EditorManager
     * gives the editor a Surface wrapping each new texture, and detaches it with null and a 0x0
     * size when the texture is destroyed.
     */
    public void setupTextureListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9553614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9553614);
        } else {
            EditorManager.getInstance().setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                    ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "onSurfaceTextureAvailable width: " + width + " height " + height);
                    MRNElsaEditView.this.editorView.setEditorSurface(new Surface(surfaceTexture), width, height);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                    // Only logged; the editor surface is not resized here.
                    ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "onSurfaceTextureSizeChanged width: " + width + " height " + height);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                    ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "onSurfaceTextureDestroyed");
                    MRNElsaEditView.this.editorView.setEditorSurface(null, 0, 0);
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                }
            });
        }
    }

    /**
     * Only clears the editor's music; stopping playback is done separately by stopPreview.
     */
    public void stopEditor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9041886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9041886);
        } else {
            this.editorView.clearMusic();
        }
    }

    public void stopPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9973213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9973213);
        } else {
            this.editorView.stopPreview();
        }
    }

    /**
     * Steps the history back and emits onOperationCallback with the string the history returns as
     * result. The editor itself is not changed here.
     */
    public void undo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 664135)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 664135);
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("result", this.editOperations.undo());
        ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "undo doOperate onOperationCallback: " + createMap.toString());
        sendEvent("onOperationCallback", createMap);
    }

    /**
     * Starts the preview. In edit mode 1 it then pauses and captures one frame at the editor
     * view's size into coverBitmap for setCoverVisible. The capture is asynchronous, so
     * coverBitmap may still be null or stale right after this returns.
     */
    public void updateCoverImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13272320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13272320);
            return;
        }
        this.editorView.startPreview();
        if (this.editMode == 1) {
            this.editorView.pausePreview();
            ElsaEditView elsaEditView = this.editorView;
            elsaEditView.startCapture(0.0d, 1, 0.0d, elsaEditView.getWidth(), this.editorView.getHeight(), new IVideoEditorPlayer.ExportCallback() {
                @Override
                public void onDumpImageList(List<Bitmap> list) {
                    if (list != null && list.size() > 0) {
                        MRNElsaEditView.this.coverBitmap = list.get(0);
                    }
                }
            });
        }
    }

    public ClipperTrackParams getOutputInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10009232)) {
            return (ClipperTrackParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10009232);
        }
        return this.editorView.getOutputInfo();
    }

    /**
     * Read by surfaceChanged to fit the output into the surface.
     */
    public float getOutputRatio() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10657038)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10657038)).floatValue();
        }
        return this.editorView.getOutputRatio();
    }

    public void pausePreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16684323)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16684323);
        } else {
            this.editorView.pausePreview();
        }
    }

    public void playPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3626795)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3626795);
        } else {
            this.editorView.play();
        }
    }

    /**
     * Steps the history forward and emits onOperationCallback with the returned string, just as
     * undo does.
     */
    public void redo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4287228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4287228);
            return;
        }
        WritableMap createMap = Arguments.createMap();
        createMap.putString("result", this.editOperations.redo());
        ElsaLogger.warn("ElsaMRN_", "MRNElsaEditView", "redo doOperate onOperationCallback: " + createMap.toString());
        sendEvent("onOperationCallback", createMap);
    }

    /**
     * Releases the editor, clears the history and recycles the cover bitmap. The bitmap is set to
     * null so that setCoverVisible cannot show a recycled bitmap.
     */
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6665003)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6665003);
            return;
        }
        this.editorView.release();
        this.editOperations.clear();
        Bitmap bitmap = this.coverBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.coverBitmap = null;
        }
    }

    public void replayPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7453521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7453521);
        } else {
            this.editorView.replay();
        }
    }

    /**
     * Forwards to the editor's onResume.
     */
    public void resumePreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11058505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11058505);
        } else {
            this.editorView.onResume();
        }
    }

    /**
     * Applies the scale to the media through updateMediaScale unless both the last saved value and
     * the new one are 1.0. A repeated non-default value, such as 1.5 twice, is applied again.
     */
    public void saveCanvas(float scale) {
        Object[] objArr = {new Float(scale)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 347398)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 347398);
        } else if (isUnchangedDefaultScale(this.canvasSaveScale, scale)) {
            ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "saveCanvas return");
        } else {
            this.canvasSaveScale = scale;
            this.needCompose = true;
            this.editorView.updateMediaScale(scale);
        }
    }

    /**
     * Live counterpart of saveCanvas; it is tracked separately in canvasScale and sent to
     * setCanvasScale.
     */
    public void scaleCanvas(float scale) {
        Object[] objArr = {new Float(scale)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10356517)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10356517);
        } else if (isUnchangedDefaultScale(this.canvasScale, scale)) {
            ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "scaleCanvas return");
        } else {
            this.canvasScale = scale;
            this.needCompose = true;
            this.editorView.setCanvasScale(scale);
        }
    }

    /**
     * Creates editorView from the config's label and type, adds it to this view, wires the texture
     * callbacks when useSurfaceTexture is set, and registers the player callback. needCompose is
     * reset here.
     */
    public void setConfig(ClipperConfig clipperConfig, boolean useSurfaceTexture, boolean autoPlay) {
        Object[] objArr = {clipperConfig, new Byte(useSurfaceTexture ? (byte) 1 : (byte) 0), new Byte(autoPlay ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6434696)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6434696);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "setConfig");
        this.needCompose = false;
        // editMode takes ClipperConfig.height, the same value that is passed to the ElsaEditView
        // constructor.
        this.editMode = clipperConfig.height;
        this.autoPlay = autoPlay;
        ElsaInitConfig initConfig = new ElsaInitConfig.Builder().setLabel(clipperConfig.label).setType(clipperConfig.type).build();
        this.editorView = new ElsaEditView(this.reactContext, useSurfaceTexture, initConfig, clipperConfig.height, this);
        if (useSurfaceTexture) {
            setupTextureListener();
        }
        addView(this.editorView);
        this.editorView.setPlayCallback(new IVideoEditorPlayer.IEditorPlayerCallback() {
            @Override
            public void onPlayerCompleted() {
                Log.d("MRNElsaEditView", "onPlayerCompleted");
                WritableMap createMap = Arguments.createMap();
                MRNElsaEditView.this.sendEvent("onPlayComplete", createMap);
            }

            @Override
            public void onPlayerPrepared() {
                ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "onPlayerPrepared: ");
                MRNElsaEditView view = MRNElsaEditView.this;
                if (view.editMode == 1) {
                    view.editorView.pausePreview();
                    List<ElsaTrackInfo> trackInfos = view.editorView.getTrackInfos();
                    WritableMap createMap = Arguments.createMap();
                    WritableArray createArray = Arguments.createArray();
                    for (ElsaTrackInfo elsaTrackInfo : trackInfos) {
                        List<ElsaClipperMediaInfo> mediaInfos = view.editorView.getMediaInfos(elsaTrackInfo.trackId);
                        WritableMap createMap2 = Arguments.createMap();
                        createMap2.putString("trackId", elsaTrackInfo.trackId);
                        createMap2.putInt("order", elsaTrackInfo.trackOrder);
                        createMap2.putInt("trackType", elsaTrackInfo.trackType);
                        WritableArray createArray2 = Arguments.createArray();
                        for (ElsaClipperMediaInfo elsaClipperMediaInfo : mediaInfos) {
                            WritableMap createMap3 = Arguments.createMap();
                            createMap3.putString("assetId", elsaClipperMediaInfo.getAssetId());
                            createMap3.putString("path", elsaClipperMediaInfo.getFilePath());
                            createMap3.putDouble("duration", elsaClipperMediaInfo.getDuration());
                            createMap3.putInt("x", elsaClipperMediaInfo.getX());
                            createMap3.putInt("y", elsaClipperMediaInfo.getY());
                            createMap3.putInt("width", elsaClipperMediaInfo.getWidth());
                            createMap3.putInt("height", elsaClipperMediaInfo.getHeight());
                            createMap3.putInt("type", elsaClipperMediaInfo.getElsaClipperMediaType().getValue());
                            createMap3.putDouble("cliprotate", elsaClipperMediaInfo.clipperRotate);
                            createMap3.putString("textAttributes", elsaClipperMediaInfo.textAttributes);
                            createMap3.putBoolean("visible", elsaClipperMediaInfo.isVisible);
                            createMap3.putBoolean("lock", elsaClipperMediaInfo.isLock);
                            WritableMap createMap4 = Arguments.createMap();
                            createMap4.putDouble("x", elsaClipperMediaInfo.scaleX);
                            createMap4.putDouble("y", elsaClipperMediaInfo.scaleY);
                            createMap3.putMap("scale", createMap4);
                            WritableArray createArray3 = Arguments.createArray();
                            for (ElsaEffectInfo elsaEffectInfo : elsaClipperMediaInfo.effectInfos) {
                                WritableMap createMap5 = Arguments.createMap();
                                createMap5.putString("id", elsaEffectInfo.shaderId);
                                createMap5.putString("path", elsaEffectInfo.resourcePath);
                                createMap5.putString("paramName", elsaEffectInfo.paramName);
                                createMap5.putDouble("paramValue", elsaEffectInfo.paramValue);
                                createArray3.pushMap(createMap5);
                            }
                            createMap3.putArray("effectInfos", createArray3);
                            createArray2.pushMap(createMap3);
                        }
                        createMap2.putArray("clips", createArray2);
                        createArray.pushMap(createMap2);
                    }
                    createMap.putArray("result", createArray);
                    view.sendEvent("onSetSourceListDone", createMap);
                } else {
                    WritableMap createMap = Arguments.createMap();
                    view.sendEvent("onSetSourceListDone", createMap);
                }
                // Music queued before this point is applied here with looping forced on, because
                // setMusic keeps only the effect and not its loop flag.
                view.playerPrepared = true;
                if (view.musicPending) {
                    view.needCompose = true;
                    view.editorView.setMusic(view.pendingMusic, true);
                    view.musicPending = false;
                }
            }
        });
    }

    /**
     * Adds or updates a filter on the video track and marks composition as needed.
     */
    public void setFilter(ElsaEffectInfo elsaEffectInfo) {
        Object[] objArr = {elsaEffectInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15143699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15143699);
            return;
        }
        this.needCompose = true;
        this.editorView.updateEffect(ElsaTrackType.TRACK_VIDEO.getId(), elsaEffectInfo);
    }

    /**
     * Before the player is prepared, the effect is only stored, and a later call overwrites it;
     * onPlayerPrepared then applies it. After that, the music is set at once with the given loop
     * flag.
     */
    public void setMusic(ElsaEffectInfo elsaEffectInfo, boolean loop) {
        Object[] objArr = {elsaEffectInfo, new Byte(loop ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 521698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 521698);
        } else if (!this.playerPrepared) {
            ElsaLogger.verbose("ElsaMRN_", "MRNElsaEditView", "setMusic: return");
            this.musicPending = true;
            this.pendingMusic = elsaEffectInfo;
        } else {
            this.needCompose = true;
            this.editorView.setMusic(elsaEffectInfo, loop);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
    }

    /**
     * Loads a source protocol string into the editor.
     */
    public void setTemplate(String protocol) {
        Object[] objArr = {protocol};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12885648)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12885648);
        } else {
            this.editorView.setSourceProtocol(protocol);
        }
    }

    /**
     * Sets defaults before setConfig runs: stickers count down from 20, both canvas scales start
     * at 1.0, edit mode is 0 and autoplay is on. The undo history is created and initialized here.
     */
    public MRNElsaEditView(ReactContext reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12503251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12503251);
            return;
        }
        this.needCompose = false;
        this.playerPrepared = false;
        this.musicPending = false;
        this.stickerIndex = 20;
        this.canvasSaveScale = 1.0f;
        this.canvasScale = 1.0f;
        this.editMode = 0;
        this.autoPlay = true;
        this.mirrored = false;
        this.reactContext = reactContext;
        UndoRedoManager undoRedoManager = new UndoRedoManager();
        this.editOperations = undoRedoManager;
        undoRedoManager.init();
        // The listener holds this view weakly, so registering it does not by itself keep the view
        // alive; a closeVideoCompositePage action finishes the activity.
        ActionNotifier.getInstance().register(new CloseActionListener(this));
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "MRNElsaEditView");
    }

    /**
     * Sends the effect to addEffect on the video track; the result is only logged and needCompose
     * is not changed.
     */
    public void updateFilterParam(ElsaEffectInfo elsaEffectInfo) {
        Object[] objArr = {elsaEffectInfo};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11852090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11852090);
            return;
        }
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "updateFilterParam: " + this.editorView.addEffect(ElsaTrackType.TRACK_VIDEO.getId(), elsaEffectInfo));
    }

    /**
     * Replaces one clip and records undo/redo data according to operationType. Type 0 passes the
     * clip's current state, tagged with the caller's opGroupId, as the first map; type 2 passes
     * the caller's map as the second; type 3 passes both. Any other value records nothing.
     * Recording happens before replaceMediaInfo, so the captured state is the clip before the
     * change. The method emits a type 2 callback and returns the editor's result code.
     */
    public int updateMediaInfo(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo, HashMap<String, Object> hashMap, int operationType, boolean record) {
        Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo, hashMap, new Integer(operationType), new Byte(record ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6859629)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6859629)).intValue();
        }
        if (operationType == 0) {
            HashMap<String, Object> hashMap2 = getMediaInfoMap(elsaTrackInfo, elsaClipperMediaInfo.getAssetId()).toHashMap();
            if (record) {
                // Only opGroupId is copied from the caller's map; the rest of the recorded state
                // comes from the editor.
                hashMap2.put("opGroupId", hashMap.get("opGroupId"));
                this.editOperations.recordUndoRedo("updateMediaInfo", hashMap2, null);
            }
        }
        if (operationType == 2 && record) {
            this.editOperations.recordUndoRedo("updateMediaInfo", null, hashMap);
        }
        if (operationType == 3 && record) {
            this.editOperations.recordUndoRedo("updateMediaInfo", getMediaInfoMap(elsaTrackInfo, elsaClipperMediaInfo.getAssetId()).toHashMap(), hashMap);
        }
        int result = this.editorView.replaceMediaInfo(elsaTrackInfo, elsaClipperMediaInfo);
        WritableMap createMap = Arguments.createMap();
        createMap.putInt("type", 2);
        createMap.putInt("undoSize", this.editOperations.getUndoCount());
        createMap.putInt("redoSize", this.editOperations.getRedoCount());
        createMap.putMap("result", getTrackMediaResult(elsaTrackInfo, elsaClipperMediaInfo.getAssetId()));
        sendEvent("onCommonCallback", createMap);
        return result;
    }

    /**
     * Sends the volume to addEffectParam on the audio track and marks composition as needed.
     */
    public void updateMusicVolume(float volume) {
        Object[] objArr = {new Float(volume)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4903274)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4903274);
            return;
        }
        this.needCompose = true;
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "updateMusicVolume result " + this.editorView.addEffectParam(ElsaTrackType.TRACK_AUDIO.getId(), volume));
    }

    /**
     * Same as updateMusicVolume, but on the video track.
     */
    public void updateOriginVolume(float volume) {
        Object[] objArr = {new Float(volume)};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14521284)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14521284);
            return;
        }
        this.needCompose = true;
        ElsaLogger.info("ElsaMRN_", "MRNElsaEditView", "updateOriginVolume result " + this.editorView.addEffectParam(ElsaTrackType.TRACK_VIDEO.getId(), volume));
    }

    /**
     * The list must hold at least one item. It records the first URL and marks composition as
     * needed for several items or a single non-video item. It then computes the sizes, sets the
     * output to outputWidth by outputHeight, builds media infos for that output, loads them with
     * the configured autoplay and reports them in onGetSourceInfo.
     */
    public void setSourceList(List<MediaInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MRNElsaEditView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14209806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14209806);
            return;
        }
        ElsaLogger.debug("ElsaMRN_", "MRNElsaEditView", "setSourceList");
        this.sourceVideoPath = list.get(0).url;
        if (list.size() > 1) {
            this.needCompose = true;
        } else if (list.get(0).type != MediaType.VIDEO) {
            this.needCompose = true;
        }
        computeOutputSize(list);
        List<String> urls = new ArrayList<>();
        for (MediaInfo mediaInfo : list) {
            urls.add(mediaInfo.url);
        }
        // The builder starts from the current output info, so only the width and height change.
        ClipperTrackParams outputInfo = new ClipperTrackParams.Builder(this.editorView.getOutputInfo()).setWidth(this.outputWidth).setHeight(this.outputHeight).build();
        this.editorView.setOutputInfo(outputInfo);
        List<ElsaClipperMediaInfo> createMediaInfos = MediaInfoFactory.createMediaInfos(urls, outputInfo);
        this.mediaInfoList = createMediaInfos;
        this.editorView.addSourceMedia(createMediaInfos, this.autoPlay);
        sendSourceInfo(this.mediaInfoList);
    }

    /**
     * Receives page actions through ActionNotifier and finishes the activity on
     * closeVideoCompositePage. The weak reference lets the view be collected while the listener
     * stays registered.
     */
    public static class CloseActionListener implements ActionNotifier.ActionListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<MRNElsaEditView> viewRef;

        public CloseActionListener(MRNElsaEditView view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, 14488351)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, 14488351);
                return;
            }
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onReceivedAction(String action, JSONObject jSONObject) {
            Object[] objArr = {action, jSONObject};
            ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect1, 11220747)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect1, 11220747);
                return;
            }
            // A collected view or any other action is ignored.
            MRNElsaEditView view = this.viewRef.get();
            if (view != null && "closeVideoCompositePage".equals(action)) {
                view.finishActivity();
            }
        }
    }
}
