/*
 * Turns a source video into a target file: it checks read and write permission, reads the source's
 * metadata, and can prepare a replacement or silent audio track as PCM and AAC. It then hands the
 * whole VideoModel to VideoTranscoder. The fluent setters only fill the shared videoModel, so they
 * must be called before processVideo, which reads that model and writes derived paths and flags
 * back into it. Audio work goes through decodeAudio, which caches decoded PCM in a PcmCache keyed
 * by source path, sample rate and channel count, and through addEmptyAudioTrack when no usable
 * audio exists. transcode turns transcoder exceptions into numeric codes that processVideo uses to
 * decide on one retry, and progress from the decode and transcode phases is folded into one range.
 */
package com.dianping.video;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.dianping.video.audio.AacEncoder;
import com.dianping.video.audio.AudioDecoder;
import com.dianping.video.log.LogManager;
import com.dianping.video.model.EffectConfig;
import com.dianping.video.model.EffectItem;
import com.dianping.video.model.VideoModel;
import com.dianping.video.monitor.ResultCode;
import com.dianping.video.util.ExceptionUtils;
import com.dianping.video.util.FileUtils;
import com.dianping.video.util.VideoFileChecker;
import com.dianping.video.videofilter.gpuimage.DefaultFilter;
import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.transcoder.VideoTranscoder;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;
import com.meituan.android.privacy.interfaces.Privacy;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProcessVideoFactory {
    /**
     * Carries every input setting plus values derived during processVideo, such as rotation,
     * bitrate, pcmPath and aacAudioPath; the transcoder receives this same object.
     */
    public VideoModel videoModel;
    /**
     * Held weakly so the factory does not keep the Context alive; processVideo returns
     * PERMISSION_CHECK_FAILED once it has been cleared.
     */
    public WeakReference<Context> contextRef;
    /**
     * Optional; receives the transcoder's start, exception and progress callbacks, forwarded
     * unchanged by the wrapper built in processVideo.
     */
    public VideoTranscoder.TranscodeListener transcodeListener;
    /**
     * Must be non-empty for processVideo to proceed; it is passed to the permission checks, to the
     * content resolver used for content URIs and to the transcoder.
     */
    public String privacyToken;

    //0.0-1.0
    public interface ProgressListener{
        /**
         * Called from both the audio decode phase and the transcode phase, so when audio is
         * processed a listener sees one continuous value rather than a reset between phases.
         */
        void onProgress(float progress);
    }

    /**
     * Optional; both phases check it for null before each call.
     */
    public ProgressListener progressListener;


    /**
     * Only records the paths, context and token; no file is touched until processVideo runs.
     */
    public ProcessVideoFactory(Context context, String originVideoPath, String targetVideoPath, String privacyToken) {
        videoModel = new VideoModel();
        videoModel.originVideoPath = originVideoPath;
        videoModel.targetVideoPath = targetVideoPath;
        this.contextRef = new WeakReference<>(context);
        this.privacyToken = privacyToken;
    }

    /**
     * The path is stored as the audio source, and setting needTranscode makes processVideo decode
     * this audio instead of keeping the source video's own audio. addEmptyAudioTrack also calls
     * this with a generated silent file.
     */
    public ProcessVideoFactory setVideoPath(String videoPath, int mediaType) {
        videoModel.audioPath = videoPath;
        videoModel.mediaType = mediaType;
        videoModel.needTranscode = true;
        return this;
    }

    /**
     * Both values are in microseconds; addEmptyAudioTrack uses their difference, when it is a
     * positive span, for the silent track length.
     */
    public ProcessVideoFactory setTimeRange(long startTimeUs, long endTimeUs) {
        videoModel.cropStartUs = startTimeUs;
        videoModel.cropEndUs = endTimeUs;
        return this;
    }

    /**
     * Only stores the four edges and sets needCrop; how they are applied is left to the
     * transcoder.
     */
    public ProcessVideoFactory setCropRegion(float left, float right, float bottom, float top) {
        videoModel.cropLeft = left;
        videoModel.cropRight = right;
        videoModel.cropBottom = bottom;
        videoModel.cropTop = top;
        videoModel.needCrop = true;
        return this;
    }

    /**
     * Both values are stored as given on the model that is handed to the transcoder.
     */
    public ProcessVideoFactory setEffectConfig(EffectConfig effectConfig, ArrayList<ArrayList<EffectItem>> effectItems){
        videoModel.effectConfig = effectConfig;
        videoModel.effectItems = effectItems;
        if (effectItems != null) {
            effectItems.size();
        }
        return this;
    }

    //客户自定义编解码参数
    public ProcessVideoFactory setFormatStrategy(FormatStrategy formatStrategy) {
        // When this stays null, processVideo builds a default strategy from videoModel.formatType.
        videoModel.formatStrategy = formatStrategy;
        return this;
    }

    //视频处理进度
    public ProcessVideoFactory setProgressListener(ProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /**
     * Runs the whole pipeline synchronously and reports the outcome as a ResultCode. Checks before
     * the outer try return directly. From the try onward, the finally block always logs the
     * elapsed time and deletes a generated silent audio file, including on the early audio and
     * target-file returns.
     */
    public ResultCode processVideo() {
        // Resets the shared StepTimer baseline so the log in the finally block measures only this
        // call.
        StepTimer.logStepTime(null);//初始化时间
        // Cleared on each run so a reused factory starts on the normal transcode path; only the
        // retry branches below set it.
        videoModel.hardwareTranscodeFailed = false;
        LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", videoModel.toString());
        Context context = contextRef != null ? contextRef.get() : null;
        // A cleared weak reference or an empty token fails before any file access.
        if (context == null || TextUtils.isEmpty(privacyToken)) {
            logEdit("context == null or privacyToken");
            return ResultCode.PERMISSION_CHECK_FAILED;
        }
        final boolean hasPermissionToRead = VideoFileChecker.hasReadPermission(context, videoModel.originVideoPath, privacyToken);
        final boolean hasPermissionToWrite = VideoFileChecker.hasWritePermission(context, videoModel.targetVideoPath, privacyToken);
        if (!hasPermissionToRead || !hasPermissionToWrite) {
            logEdit("privacyToken=" + privacyToken + ", hasPermissionToRead = " + hasPermissionToRead + ", hasPermissionToWrite=" + hasPermissionToWrite);
            return ResultCode.PERMISSION_CHECK_FAILED;
        }

        // Content URIs skip the file existence check and are opened through the content resolver
        // instead of by path.
        boolean isFromOutside = URLUtil.isContentUrl(videoModel.originVideoPath);

        if (!isFromOutside && !FileUtils.isFileExist(videoModel.originVideoPath)) {
            logEdit("originvideo file is not exist, originVideoPath=" + videoModel.originVideoPath);
            return ResultCode.SOURCE_NOT_FOUND;
        }

        ResultCode resultCode = null;
        try {
            if(videoModel.formatStrategy == null){
                videoModel.formatStrategy = VideoFileChecker.createFormatStrategy(videoModel.formatType);
                logEdit("create format strategy");
                LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", "videoModel.formatStrategy == null -> create format strategy");
            }

            // Rotation, bitrate and duration come from this retriever; if setting the source by
            // path or URI throws IllegalArgumentException, the catch below retries with a file
            // descriptor.
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                if (isFromOutside) {
                    metadataRetriever.setDataSource(context, Uri.parse(videoModel.originVideoPath));
                } else {
                    metadataRetriever.setDataSource(videoModel.originVideoPath);
                }
            } catch (IllegalArgumentException ignored) {
                //按路径读取失败时改用文件描述符
                FileInputStream inputStream = null;
                try {
                    FileDescriptor fileDescriptor;
                    if(isFromOutside){
                        // For a content URI the descriptor comes from a resolver created with the
                        // privacy token.
                        fileDescriptor = Privacy.createContentResolver(context, privacyToken).openFileDescriptor(Uri.parse(videoModel.originVideoPath), "r").getFileDescriptor();
                    } else {
                        inputStream = new FileInputStream(videoModel.originVideoPath);
                        fileDescriptor = inputStream.getFD();
                    }
                    // The local stream is closed in the finally block once setDataSource has
                    // returned; a close failure is only logged.
                    metadataRetriever.setDataSource(fileDescriptor);
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        logEdit("Can't close input stream when retriever msg with error:" + e.getMessage());
                    }

                }
            }

            String rotate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String bitrate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            logEdit("orgin video info: rotation: " + rotate + " bitrate: " + bitrate + "  duration: " + duration);

            // A negative originVideoRotate means the caller gave no rotation, so the metadata
            // values are copied into the model; bitrate is kept only when the retriever returned
            // one.
            if (videoModel.originVideoRotate < 0) {
                videoModel.originVideoRotate = Integer.parseInt(rotate);
                int originVideoBitrate = -1;
                if (!TextUtils.isEmpty(bitrate)) {
                    originVideoBitrate = Integer.parseInt(bitrate);
                    videoModel.originVideoBitrate = originVideoBitrate;
                }
                metadataRetriever.release();
            }

            // Without an audio source set through setVideoPath, the strategy keeps the source
            // video's audio as it is.
            if(!videoModel.needTranscode) {
                videoModel.formatStrategy.setUseOriginalAudio(true);
            }else{
                logEdit("need process audio");
                boolean hasAudioTrack = true;
                // These defaults remain when the source has no audio track, when the track format
                // lacks the key, or when the extractor throws.
                int sampleRate = 44100;
                int channelCount = 1;
                int audioTrackIndex = -1;
                // The extractor is released in finally; an exception here is only printed, leaving
                // the defaults and hasAudioTrack true.
                MediaExtractor originVideoExtractor = new MediaExtractor();
                try {
                    if (isFromOutside) {
                        originVideoExtractor.setDataSource(Privacy.createContentResolver(context, privacyToken).openFileDescriptor(Uri.parse(videoModel.originVideoPath), "r").getFileDescriptor());
                    } else {
                        originVideoExtractor.setDataSource(videoModel.originVideoPath);
                    }

                    int trackCount = originVideoExtractor.getTrackCount();
                    // Counts tracks skipped before the first audio track; the loop breaks on that
                    // track, so the count equals trackCount only when no track is audio. For
                    // example, tracks [video, audio] give 1 against 2, while a single video track
                    // gives 1 against 1 and triggers the silent track. A file with zero tracks
                    // also counts as having no audio.
                    int hasAacTrackCount = 0;
                    for (int i = 0; i < trackCount; i++) {
                        MediaFormat format = originVideoExtractor.getTrackFormat(i);
                        String mine = format.getString(MediaFormat.KEY_MIME);
                        if (mine.startsWith("audio/")) {
                            audioTrackIndex = i;
                            android.util.Log.d("ProcessVideoFactory", "originVideo audioInfo: index = " + audioTrackIndex);
                            if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                                sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                            } else {
                                sampleRate = 44100;
                            }

                            if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                                channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                            } else {
                                channelCount = 1;
                            }
                            android.util.Log.d("ProcessVideoFactory", "originVideo audioInfo: sampleRate = " + sampleRate + " channelCount = " + channelCount);
                            break;
                        }
                        hasAacTrackCount++;
                    }
                    // addEmptyAudioTrack may replace audioPath with a generated silent AAC and set
                    // mediaType to 1, which lets the decode step below run even when the caller
                    // passed mediaType 2.
                    if (trackCount == hasAacTrackCount) {
                        hasAudioTrack = false;
                        addEmptyAudioTrack(duration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    originVideoExtractor.release();
                }
                logEdit("need process audio with samplerate: " + sampleRate + "  channelcount: " + channelCount + "  hassudiotrack:" + hasAudioTrack);
                // Media type 2 skips decoding and AAC preparation, but the strategy is still
                // switched away from the original audio below.
                if(videoModel.mediaType != 2) {
                    // Decoding here reports progress into the first fifth of the overall range; a
                    // missing audio file ends the run with BGM_NOT_FOUND.
                    int audioProcessResult = decodeAudio(sampleRate, channelCount, true);
                    if(audioProcessResult == 1){
                        resultCode = ResultCode.BGM_NOT_FOUND;
                        return resultCode;
                    }
                    boolean decodeResult = audioProcessResult == 2;
                    // When the source video has no audio track, the transcoder is given an AAC
                    // file through aacAudioPath; the first audio track of the audio file decides
                    // whether it is already AAC.
                    if (!hasAudioTrack) {
                        boolean isAac = false;
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            extractor.setDataSource(videoModel.audioPath);
                            int nCount = extractor.getTrackCount();
                            for (int i = 0; i < nCount; i++) {
                                MediaFormat format = extractor.getTrackFormat(i);
                                String mime = format.getString(MediaFormat.KEY_MIME);
                                if (mime.startsWith("audio/")) {
                                    isAac = mime.equals(MediaFormat.MIMETYPE_AUDIO_AAC);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogManager.getInstance().logError(ProcessVideoFactory.class, ExceptionUtils.getStackTrace(e));
                        } finally {
                            extractor.release();
                        }
                        //原视频没有音轨且音频文件已是aac格式时，直接使用该文件
                        logEdit("origin video has no audio track and isaac?:" + isAac);
                        // Reusing the caller's AAC file keeps decodeResult from the decode step;
                        // otherwise the PCM just decoded or found in cache is encoded, and the
                        // encode result replaces decodeResult.
                        if (isAac) {
                            videoModel.aacAudioPath = videoModel.audioPath;
                        } else {
                            // The encoded file gets a millisecond-timestamp name beside the audio
                            // file and is removed by the cleanup step below when pcmPath is set.
                            String aacPath = new File(videoModel.audioPath).getParent() + File.separator + System.currentTimeMillis() + "aac.aac";
                            videoModel.aacAudioPath = aacPath;
                            decodeResult = AacEncoder.encodePcmToAac(videoModel.pcmPath, videoModel.aacAudioPath);
                            logEdit("encode pcm to aac result = " + decodeResult);
                            LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process",  "encode pcm to aac result = " + decodeResult);
                        }
                    }
                    if(!decodeResult) {
                        LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", "AudioDecodeFactory decode audio failed");
                        resultCode = ResultCode.AUDIO_DECODE_FAILED;
                        return resultCode;
                    }
                }
                videoModel.formatStrategy.setUseOriginalAudio(false);
            }

            // A group holding only DefaultFilter is supplied when the caller set none, so the
            // transcoder always receives a filter group.
            if(videoModel.gpuImageFilterGroup == null){
                videoModel.gpuImageFilterGroup = new FilterGroup();
                videoModel.gpuImageFilterGroup.addFilter(new DefaultFilter());
                logEdit("gpuImageFilterGroup == null then create gpuImageFilterGroup");
            }
            try {
                // An existing target is reused as is; a missing one must be creatable, and both a
                // false result and an exception give TARGET_CREATE_FAILED.
                if(!new File(videoModel.targetVideoPath).exists()) {
                    if(!new File(videoModel.targetVideoPath).createNewFile()) {
                        LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", "create targetVideoPath failed");
                        logEdit("create targetVideoPath failed");
                        resultCode = ResultCode.TARGET_CREATE_FAILED;
                        return resultCode;
                    }else{
                        logEdit("try to create target video file");
                    }
                }
                logEdit("target video file is exists");
            } catch (Exception e) {
                e.printStackTrace();
                resultCode = ResultCode.TARGET_CREATE_FAILED;
                return resultCode;
            }

            boolean transcodeResult = false;
            // Hardware transcoding runs only when forceCPU is false.
            if (!videoModel.forceCPU) {
                //硬解
                VideoTranscoder.TranscodeListener listener = new VideoTranscoder.TranscodeListener() {

                    @Override
                    public void onStart() {
                        if (transcodeListener != null) {
                            transcodeListener.onStart();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        if (transcodeListener != null) {
                            transcodeListener.onException(e);
                        }
                    }

                    @Override
                    public void onProgress(double progress) {
                        if(transcodeListener != null){
                            transcodeListener.onProgress(progress);
                        }
                        // When audio was decoded first, progressListener gets the transcode
                        // progress scaled into 0.2 to 1.0, continuing from the decode phase's 0 to
                        // 0.2; for example 0.5 becomes 0.5 * 0.8 + 0.2 = 0.6.
                        if(progressListener != null){
                            if(videoModel.needTranscode){
                                progressListener.onProgress((float)progress * 0.8F + 0.2F);
                            }else {
                                progressListener.onProgress((float)progress);
                            }
                        }
                    }
                };
                logEdit("start transcode video with hardware");
                // transcode returns 0 on success, 101 or 102 for the two recognised failures, and
                // 100 for anything else; only 101 and 102 lead to one retry.
                int transcodeRet = transcode(videoModel, listener);
                logEdit("transcode finish with code : " + transcodeRet);
                transcodeResult = transcodeRet == 0;
                if(!transcodeResult) {
                    //writeSampleData returned an error
                    if (transcodeRet == 101 && videoModel.audioParams.sampleRate > 0) {
                        // The 101 retry runs only when audioParams carries a positive sample rate.
                        // It sets hardwareTranscodeFailed on the model and transcodes again with
                        // the same listener, and its outcome is only logged before transcodeResult
                        // is recomputed below.
                        videoModel.hardwareTranscodeFailed = true;
                        transcodeRet = transcode(videoModel, listener);
                        if (transcodeRet == 0) {
                            LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix illegalstateexception_writesampledata_returned_an_error successfully");
                        } else if (transcodeRet == 101) {
                            LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix illegalstateexception_writesampledata_returned_an_error failed");
                        } else {
                            LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix illegalstateexception_writesampledata_returned_an_error failed , unknown reason");
                        }

                        //Audio_sample_rate_conversion_not_supported_yet
                    } else if (transcodeRet == 102) {
                        // For 102, the audio is decoded again at the sample rate and channel count
                        // stored in audioParams, without reporting progress, so pcmPath points at
                        // PCM in that format; the PcmCache lookup in decodeAudio skips the work
                        // when that format was decoded before.
                        int audioSampleRate = videoModel.audioParams.sampleRate;
                        if (audioSampleRate > 0) {
                            videoModel.hardwareTranscodeFailed = true;
                            if(videoModel.mediaType != 2) {
                                decodeAudio(audioSampleRate, videoModel.audioParams.channelCount,false);
                            }
                            transcodeRet = transcode(videoModel, listener);
                            if (transcodeRet == 0) {
                                LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix audio_sample_rate_conversion_not_supported_yet successfully");
                            } else if (transcodeRet == 102) {
                                LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix audio_sample_rate_conversion_not_supported_yet failed");
                            } else {
                                LogManager.getInstance().logError(ProcessVideoFactory.class, "ProcessVideoFactory" + ": " + "fix audio_sample_rate_conversion_not_supported_yet failed , unknown reason");
                            }
                        }
                    }
                    // The result of whichever attempt ran last decides the outcome.
                    transcodeResult = transcodeRet == 0;
                }

                android.util.Log.d("ProcessVideoFactory","try to decode by hardware,result = " + transcodeResult);
                LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", "try to decode by hardware,result = " + transcodeResult);
            }
            //删除临时文件
            if(videoModel.pcmPath != null) {
                // Only a generated AAC file is deleted; when aacAudioPath is the caller's own AAC
                // file it is kept. The PCM file stays in its cache folder for later runs.
                if (videoModel.aacAudioPath != null && !videoModel.aacAudioPath.equals(videoModel.audioPath)) {
                    try {
                        new File(videoModel.aacAudioPath).delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                android.util.Log.d("ProcessVideoFactory","delete tmp files");
            }
            android.util.Log.d("ProcessVideoFactory","transcodeVideo result = " + transcodeResult);
            if(transcodeResult) {
                return ResultCode.SUCCESS;
            }else{
                return ResultCode.VIDEO_TRANSCODE_FAILED;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A source file that vanished during processing is reported as SOURCE_NOT_FOUND; any
            // other exception, wherever it was thrown, is reported as TARGET_CREATE_FAILED.
            if (!URLUtil.isContentUrl(videoModel.originVideoPath) && !FileUtils.isFileExist(videoModel.originVideoPath)) {
                logEdit("check again, origin video file is not exist or deleted during processing, originVideoPath=" + videoModel.originVideoPath);
                resultCode = ResultCode.SOURCE_NOT_FOUND;
            } else {
                LogManager.getInstance().logError(ProcessVideoFactory.class, "process" + ": " + "processVideoWithState failed, errorMsg=" + ExceptionUtils.getStackTrace(e));
                resultCode = ResultCode.TARGET_CREATE_FAILED;
            }
            return resultCode;
        } finally {
            // Runs after every return inside the try, so the timer log and the silent-track
            // cleanup happen on success, failure and exception alike.
            StepTimer.logStepTime("process video");
            deleteTempAudioFile();
        }
    }

    //没有可用音频时添加一个空音轨
    public final void addEmptyAudioTrack(String duration){
        // A silent track is made only when there is no usable audio file or mediaType is 2; a
        // valid caller audio file with another media type leaves the model unchanged.
        if(TextUtils.isEmpty(videoModel.audioPath) || !new File(videoModel.audioPath).exists() || videoModel.mediaType == 2) {
            // The length in milliseconds comes from the crop range when it is a valid positive
            // span, otherwise from the metadata duration string, which must then parse as a
            // number. For example cropStartUs 1,000,000 and cropEndUs 6,000,000 give 5000.
            long multiSeconds = (videoModel.cropEndUs > 0 && videoModel.cropStartUs >= 0 && videoModel.cropEndUs > videoModel.cropStartUs) ? (videoModel.cropEndUs - videoModel.cropStartUs) / 1000 : Long.parseLong(duration);
            // With 5000 ms this gives 44100 * 2 * 5000 / 1000 = 441000, the size passed to
            // createSilentAac.
            long size = 44100 * 2 * multiSeconds / 1000;
            // The silent file goes beside the target video with a millisecond-timestamp name.
            String aacPath = new File(videoModel.targetVideoPath).getParent() + File.separator + System.currentTimeMillis() + "aac.aac";
            boolean encodeResult = AacEncoder.createSilentAac(aacPath, size);
            if(encodeResult){
                // Switching audioPath to the silent file and marking it temporary makes the
                // following decode use it and lets deleteTempAudioFile remove it when processVideo
                // finishes; if encoding fails nothing changes.
                setVideoPath(aacPath, 1);
                videoModel.audioTmpFile = true;
                logEdit("original video has no audio track, add empty audio track.");
            }
        }
    }

    /**
     * The timestamp is static, so it is shared by every factory instance in the process.
     */
    public static class StepTimer {
        public static long lastTimeMillis;
        /**
         * A null tag only resets the baseline; any other tag logs the milliseconds since the
         * previous call and then moves the baseline to now.
         */
        public static void logStepTime(String tag){
            if(tag == null){
                lastTimeMillis = System.currentTimeMillis();
            }else{
                long currentTime = System.currentTimeMillis();
                LogManager.getInstance().logDebug(ProcessVideoFactory.class, "StepTime", tag + " cost time = " + (currentTime - lastTimeMillis));
                lastTimeMillis = currentTime;
            }
        }
    }

    /**
     * Pipeline step messages are written here under the edit_video tag at info level.
     */
    public final void logEdit(String info){
        LogManager.getInstance().logInfo(ProcessVideoFactory.class,"edit_video", info);
    }

    public final void deleteTempAudioFile() {
        // Deletion depends on audioTmpFile, which this class sets only in addEmptyAudioTrack, so
        // audio files supplied by the caller are left alone.
        if (!TextUtils.isEmpty(videoModel.audioPath) && videoModel.audioTmpFile) {
            File tmp = new File(videoModel.audioPath);
            if(tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * Maps an audio path plus output format to a PCM file laid out as cacheDir /
     * hashName(audioPath) / sampleRate_channelCount / pcm.pcm, for example .../44100_2/pcm.pcm for
     * stereo 44100 Hz. As an inner class it holds a reference to the enclosing factory.
     */
    public class PcmCache {
        public String cacheDir;

        public PcmCache(String cacheDir) {
            this.cacheDir = cacheDir;
        }

        /**
         * Reports a hit only when the hash folder, the format folder and a file named pcm.pcm all
         * exist; the file's contents and size are not looked at.
         */
        public final boolean hasCachedPcm(String audioPath, int sampleRate, int channelCount) {
            File cache = new File(cacheDir, ExceptionUtils.hashName(audioPath));
            if (!cache.exists()) {
                return false;
            }
            cache = new File(cache, sampleRate + "_" + channelCount);
            if (!cache.exists()) {
                return false;
            }
            File[] children = cache.listFiles();
            for (File child : children) {
                if (child.getName().equals("pcm.pcm")) {
                    return true;
                }
            }
            return false;
        }


        public final String createPcmPath(String audioPath, int sampleRate, int channelCount) {
            File cache = new File(cacheDir, ExceptionUtils.hashName(audioPath));
            // Returns null when the hash folder is missing and cannot be created; otherwise the
            // format folder is created if needed.
            if (!cache.exists() && !cache.mkdirs()) {

                return null;
            }
            if (!new File(cache.getAbsolutePath() + File.separator + sampleRate + "_" + channelCount).exists()) {
                new File(cache.getAbsolutePath() + File.separator + sampleRate + "_" + channelCount).mkdirs();
            }
            // Only a path is returned; the PCM file itself is written later by AudioDecoder.
            String pcmPath = cache.getAbsolutePath() + File.separator + sampleRate + "_" + channelCount + File.separator + "pcm.pcm";

            LogManager.getInstance().logDebug(ProcessVideoFactory.class, "PcmCacheManager", "cache pcm path = " + pcmPath);

            return pcmPath;
        }

        /**
         * Builds the same path as createPcmPath without touching the file system, for use after
         * hasCachedPcm has found the file.
         */
        public final String getPcmPath(String audioPath, int sampleRate, int channelCount) {
            return new File(cacheDir, ExceptionUtils.hashName(audioPath)).getAbsolutePath() + File.separator + sampleRate + "_" + channelCount + File.separator + "pcm.pcm";
        }
    }

    //返回 1: 音频文件不存在，2: 解码成功，3: 解码失败
    public final int decodeAudio(int sampleRate, int channelCount, final boolean reportProgress){
        // Without an explicit cache directory, PCM is cached next to the audio file.
        if(TextUtils.isEmpty(videoModel.pcmCacheDir)) {
            videoModel.pcmCacheDir = new File(videoModel.audioPath).getParent();
        }
        PcmCache pcmCache = new PcmCache(videoModel.pcmCacheDir);
        // A cache hit skips both the existence check on the audio file and decoding, and
        // decodeResult stays true.
        boolean isCache = pcmCache.hasCachedPcm(videoModel.audioPath, sampleRate, channelCount);
        logEdit("The pcm file has been cached? : " + isCache);
        boolean decodeResult = true;
        if(!isCache) {
            if(!FileUtils.isFileExist(videoModel.audioPath)){
                return 1;
            }
            // pcmPath is set before decoding so later steps such as AAC encoding and cleanup read
            // the same file.
            videoModel.pcmPath = pcmCache.createPcmPath(videoModel.audioPath, sampleRate, channelCount);

            // Decodes the whole file once, without looping, to 16-bit PCM at the requested sample
            // rate and channel count; decode() supplies the success flag.
            decodeResult = new AudioDecoder(videoModel.audioPath, videoModel.pcmPath).setLoop(false).setTimeRange(0L, Long.MAX_VALUE).setBitDepth(16).setSampleRate(sampleRate).setChannelCount(channelCount).setListener(new AudioDecoder.DecodeListener() {
                @Override
                public void onProgress(float progress) {
                    // Decode progress is scaled to 0 to 0.2, for example 0.5 becomes 0.1, and is
                    // not reported on the retry after a sample rate error.
                    if(progressListener != null && reportProgress){
                        progressListener.onProgress(progress * 0.2F);
                    }
                }

                @Override
                public void onError(String error) {

                }
            }).decode();
        }else{
            videoModel.pcmPath = pcmCache.getPcmPath(videoModel.audioPath, sampleRate, channelCount);
        }
        logEdit("decode audio result = " + decodeResult);
        return decodeResult ? 2 : 3;
    }

    //返回 0: 成功，100: 失败，101: writeSampleData 出错，102: 不支持音频采样率转换
    public final int transcode(VideoModel videoModel, VideoTranscoder.TranscodeListener transcodeListener) {
        // ret stays -1 unless the transcoder call returns true, so a false return also falls back
        // to errorCode.
        int ret = -1;
        // 100 is the generic failure code, replaced only when an exception message starts with one
        // of the two recognised texts.
        int errorCode = 100;
        try {
            boolean success = VideoTranscoder.getInstance().transcode(contextRef.get(), videoModel, privacyToken, transcodeListener);
            ret = success ? 0 : -1;
        } catch (IllegalStateException e) {
            logProcessError(e);
            // A message beginning "writeSampleData returned an error" maps to 101; any other
            // IllegalStateException stays at 100.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().startsWith("writeSampleData returned an error")) {
                errorCode = 101;
            }
        } catch (UnsupportedOperationException e) {
            logProcessError(e);
            // A message beginning "Audio sample rate conversion not supported yet" maps to 102,
            // which processVideo answers by decoding the audio again in the format held in
            // audioParams.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().startsWith("Audio sample rate conversion not supported yet")) {
                errorCode = 102;
            }
        } catch (Exception e) {
            logProcessError(e);
        }
        if (ret == -1) {
            return errorCode;
        } else {
            return 0;
        }
    }

    /**
     * Writes the full stack trace at info level under the process tag; the exception is not
     * rethrown.
     */
    public final void logProcessError(Exception e) {
        LogManager.getInstance().logInfo(ProcessVideoFactory.class,"process", ExceptionUtils.getStackTrace(e));
    }
}
