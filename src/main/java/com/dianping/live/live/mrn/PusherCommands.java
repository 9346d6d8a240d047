/*
 * Maps React Native command names to integer ids, and turns an incoming id plus its argument array
 * into one call on a CommandHandler for a single view. getCommandMap supplies the name-to-id
 * table, and dispatchCommand switches on the same ids, so the two must change together. Commands
 * that take a value read only element 0 of the args array, wrap it in one of the small holder
 * classes and pass that holder to the handler. Each method and constructor first asks PatchProxy
 * whether a redirect is installed and, if so, hands the call to accessDispatch instead of running
 * its own body.
 */
package com.dianping.live.live.mrn;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PusherCommands {
    /**
     * Redirect slot consulted by the static PatchProxy checks in this class; each nested class has
     * its own slot.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the boolean read from args[0] for toggleTorch (id 6).
     */
    public static class TorchArg {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean torch;

        public TorchArg(boolean torch) {
            if (PatchProxy.isSupport(new Object[]{new Byte(torch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8236024)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(torch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8236024);
                return;
            }
            this.torch = torch;
        }
    }

    /**
     * Holds the boolean read from args[0] for mute (id 16).
     */
    public static class MuteArg {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MuteArg(boolean muted) {
            if (PatchProxy.isSupport(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14407287)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14407287);
                return;
            }
            this.muted = muted;
        }

        public boolean muted;
    }

    /**
     * Holds the string read from args[0] for playBGM (id 7); the handler receives it through the
     * parameter named filePath.
     */
    public static class TrackArg {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String trackName;

        public TrackArg(String trackName) {
            if (PatchProxy.isSupport(new Object[]{trackName}, this, changeQuickRedirect, 15781649)) {
                PatchProxy.accessDispatch(new Object[]{trackName}, this, changeQuickRedirect, 15781649);
                return;
            }
            this.trackName = trackName;
        }
    }

    /**
     * Shared by setMICVolume (id 11) and setBGMVolume (id 12); the double from args[0] is narrowed
     * to float before it is stored.
     */
    public static class VolumeArg {
        public static ChangeQuickRedirect changeQuickRedirect;

        public VolumeArg(float volume) {
            if (PatchProxy.isSupport(new Object[]{new Float(volume)}, this, changeQuickRedirect, 15309240)) {
                PatchProxy.accessDispatch(new Object[]{new Float(volume)}, this, changeQuickRedirect, 15309240);
                return;
            }
            this.volume = volume;
        }

        public float volume;
    }

    /**
     * Holds the string read from args[0] for sendMessage (id 15).
     */
    public static class MessageArg {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MessageArg(String text) {
            if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 4967173)) {
                PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 4967173);
                return;
            }
            this.text = text;
        }

        public String text;
    }

    /**
     * Implemented per view type T; dispatchCommand calls exactly one of these per command, always
     * with a non-null view, and the method order here does not follow the numeric ids.
     */
    public interface CommandHandler<T> {
        void pause(T view);

        void start(T view);

        void stop(T view);

        void resume(T view);

        void switchCamera(T view);

        void snapshot(T view);

        void toggleTorch(T view, TorchArg torch);

        void setMICVolume(T view, VolumeArg volume);

        void playBGM(T view, TrackArg filePath);

        void stopBGM(T view);

        void pauseBGM(T view);

        void resumeBGM(T view);

        void setBGMVolume(T view, VolumeArg volume);

        void startPreview(T view);

        void stopPreview(T view);

        void sendMessage(T view, MessageArg text);

        void mute(T view, MuteArg muted);
    }

    /**
     * Builds a new map on each call, with 17 names mapped to ids 0 to 16; these are the only ids
     * dispatchCommand accepts, so a new command needs an entry here and a matching case there.
     */
    public static Map<String, Integer> getCommandMap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8422617)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8422617);
        }
        Map<String, Integer> map = MapBuilder.newHashMap();
        map.put("start", 0);
        map.put("stop", 1);
        map.put("pause", 2);
        map.put("resume", 3);
        map.put("switchCamera", 4);
        map.put("snapshot", 5);
        map.put("toggleTorch", 6);
        map.put("playBGM", 7);
        map.put("stopBGM", 8);
        map.put("pauseBGM", 9);
        map.put("resumeBGM", 10);
        map.put("setMICVolume", 11);
        map.put("setBGMVolume", 12);
        map.put("startPreview", 13);
        map.put("stopPreview", 14);
        map.put("sendMessage", 15);
        map.put("mute", 16);
        return map;
    }

    /**
     * Routes commandType to the matching handler method; for example, id 11 with args [0.8]
     * becomes setMICVolume(view, new VolumeArg(0.8f)).
     */
    public static <T> void dispatchCommand(CommandHandler<T> handler, T view, int commandType, @Nullable ReadableArray args) {
        com.meituan.robust.ChangeQuickRedirect changeQuickRedirect = PusherCommands.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{handler, view, Integer.valueOf(commandType), args}, null, changeQuickRedirect, 8101267)) {
            PatchProxy.accessDispatch(new Object[]{handler, view, Integer.valueOf(commandType), args}, null, changeQuickRedirect, 8101267);
            return;
        }
        // A null handler or view drops the command before the id is checked, so even an unknown id
        // is silently ignored in that case.
        if (handler == null || view == null) {
            return;
        }
        switch (commandType) {
            case 0:
                handler.start(view);
                return;
            case 1:
                handler.stop(view);
                return;
            case 2:
                handler.pause(view);
                return;
            case 3:
                handler.resume(view);
                return;
            case 4:
                handler.switchCamera(view);
                return;
            case 5:
                handler.snapshot(view);
                return;
            case 6:
                // Commands with an argument read only element 0; a null args array or a null first
                // element turns the command into a no-op rather than an error.
                if (args != null && !args.isNull(0)) {
                    handler.toggleTorch(view, new TorchArg(args.getBoolean(0)));
                    return;
                }
                return;
            case 7:
                if (args != null && !args.isNull(0)) {
                    handler.playBGM(view, new TrackArg(args.getString(0)));
                    return;
                }
                return;
            case 8:
                handler.stopBGM(view);
                return;
            case 9:
                handler.pauseBGM(view);
                return;
            case 10:
                handler.resumeBGM(view);
                return;
            case 11:
                if (args != null && !args.isNull(0)) {
                    // The double from the bridge is narrowed to float to fit VolumeArg.
                    handler.setMICVolume(view, new VolumeArg((float) args.getDouble(0)));
                    return;
                }
                return;
            case 12:
                if (args != null && !args.isNull(0)) {
                    handler.setBGMVolume(view, new VolumeArg((float) args.getDouble(0)));
                    return;
                }
                return;
            case 13:
                handler.startPreview(view);
                return;
            case 14:
                handler.stopPreview(view);
                return;
            case 15:
                if (args != null && !args.isNull(0)) {
                    handler.sendMessage(view, new MessageArg(args.getString(0)));
                    return;
                }
                return;
            case 16:
                if (args != null && !args.isNull(0)) {
                    handler.mute(view, new MuteArg(args.getBoolean(0)));
                    return;
                }
                return;
            default:
                // Any id outside 0 to 16, given a non-null handler and view, throws; the message
                // carries the id and the handler's simple class name.
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.", Integer.valueOf(commandType), handler.getClass().getSimpleName()));
        }
    }
}
