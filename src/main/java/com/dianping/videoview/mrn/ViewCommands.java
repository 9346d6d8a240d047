/*
 * Gives script-side names to fixed integer command ids and turns an incoming id back into a call
 * on the view manager. getCommandsMap supplies the name-to-id table, and receiveCommand switches
 * on the same constants. A command therefore only works once it has a constant, a map entry and a
 * case.
 */
package com.dianping.videoview.mrn;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

/**
 * The commands that scripts send to a player view, by name and id, and their dispatch to the view
 * manager's methods.
 */
public final class ViewCommands {
    /**
     * The ids run from 0 to 6 with no gaps. Each one is both a value in getCommandsMap and a case
     * label in receiveCommand, so a new command needs all three.
     */
    public static final int START = 0;
    public static final int PAUSE = 1;
    public static final int RELEASE = 2;
    public static final int RESET = 3;
    public static final int PREPARE = 4;
    public static final int SEEK_TO = 5;
    public static final int TOGGLE_FULL_SCREEN = 6;

    private ViewCommands() {
    }

    public static Map<String, Integer> getCommandsMap() {
        // A new mutable map is built on every call, so callers never share one instance.
        Map<String, Integer> map = MapBuilder.newHashMap();
        map.put("start", START);
        map.put("pause", PAUSE);
        map.put("release", RELEASE);
        map.put("reset", RESET);
        map.put("prepare", PREPARE);
        map.put("seekTo", SEEK_TO);
        map.put("toggleFullScreen", TOGGLE_FULL_SCREEN);
        return map;
    }

    /** seekTo takes the position in milliseconds and toggleFullScreen the new state as args[0]. */
    public static void receiveCommand(MRNSkrplayerViewManager manager, VideoPlayerView view, int commandId, ReadableArray args) {
        switch (commandId) {
            case START:
                manager.start(view);
                break;
            case PAUSE:
                manager.pause(view);
                break;
            case RELEASE:
                manager.release(view);
                break;
            case RESET:
                manager.reset(view);
                break;
            case PREPARE:
                manager.prepare(view);
                break;
            case SEEK_TO:
                // The position comes from the first argument. For example, seekTo with [1500]
                // calls manager.seekTo(view, 1500).
                manager.seekTo(view, args.getInt(0));
                break;
            case TOGGLE_FULL_SCREEN:
                manager.toggleFullScreen(view, args.getBoolean(0));
                break;
            default:
                // Any id outside 0..6 ends up here, such as 7. The message names the id and the
                // manager's simple class name.
                throw new IllegalArgumentException("Unsupported command " + commandId + " received by " + manager.getClass().getSimpleName());
        }
    }
}
