/*
 * Connects named player commands to handler calls for a view. getCommandMap gives each command
 * name an integer id, and dispatchCommand switches on that id to call the matching CommandHandler
 * method. The ids in the map and the switch cases must stay in step, because a name whose id has
 * no case reaches the default branch and throws. Only mute reads an argument, turning its first
 * element into a MuteArgs.
 */
package com.dianping.live.live.mrn;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PlayerCommands {
    /**
     * Static patch hook for the two static methods, whose dispatch passes null as the instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Carries the single boolean taken from the mute command's first argument to
     * CommandHandler.mute.
     */
    public static class MuteArgs {
        public static ChangeQuickRedirect changeQuickRedirect;


        public boolean muted;

        public MuteArgs(boolean muted) {
            if (PatchProxy.isSupport(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15007498)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(muted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15007498);
                return;
            }

            this.muted = muted;
        }
    }

    /**
     * A new HashMap is built on each call, so callers may change it without affecting later
     * results.
     */
    public static Map<String, Integer> getCommandMap() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13310624)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13310624);
        }
        Map<String, Integer> map = MapBuilder.newHashMap();
        map.put(
                "play",
                0);
        map.put(
                "stop",
                1);
        map.put(
                "pause",
                2);
        map.put(
                "resume",
                3);
        map.put(
                "mute",
                4);
        map.put(
                "requestFullScreen",
                5);
        map.put(
                "exitFullScreen",
                6);
        return map;
    }

    public static <T> void dispatchCommand(
            CommandHandler<T> handler,
            T playerView,
            int commandId,
            @Nullable ReadableArray args) {
        if (PatchProxy.isSupport(new Object[]{handler, playerView, new Integer(commandId), args}, null, changeQuickRedirect, 11435280)) {
            PatchProxy.accessDispatch(new Object[]{handler, playerView, new Integer(commandId), args}, null, changeQuickRedirect, 11435280);
            return;
        }

        // A missing handler or view makes the command a silent no-op, and an unknown id is not
        // checked in this case either.
        if (handler == null || playerView == null) {
            return;
        }

        switch (commandId) {
            case 0:
                handler.play(playerView);
                break;
            case 1:
                handler.stop(playerView);
                break;
            case 2:
                handler.pause(playerView);
                break;
            case 3:
                handler.resume(playerView);
                break;
            case 4:
                // With no args, or a null first element, mute is dropped without error and the
                // handler is not called.
                if (args == null || args.isNull(0)) {
                    break;
                }
                boolean muted = args.getBoolean(0);
                handler.mute(playerView, new MuteArgs(muted));
                break;
            case 5:
                handler.requestFullScreen(playerView);
                break;
            case 6:
                handler.exitFullScreen(playerView);
                break;
            // Any other id throws; for example, id 9 sent to a handler of class Foo gives
            // "Unsupported command 9 received by Foo."
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandId,
                        handler.getClass().getSimpleName()));
        }
    }

    /**
     * Implemented by the view manager; T is the view type, and each method receives the view the
     * command targets.
     */
    public interface CommandHandler<T> {
        void play(T t);

        void stop(T t);

        void pause(T t);

        void resume(T t);

        void mute(T t, MuteArgs muteArgs);
        void requestFullScreen(T t);
        void exitFullScreen(T t);
    }

}
