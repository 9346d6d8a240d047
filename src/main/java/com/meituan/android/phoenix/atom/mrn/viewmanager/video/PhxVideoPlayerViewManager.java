/*
 * Maps the JS video component onto MrnVideoPlayerView. React Native makes one view per component
 * through createViewInstance and applies the three props through the setters. A command name from
 * JS becomes an id through getCommandsMap, and that id reaches receiveCommand with its args. The
 * view's release is called when the view is dropped. Events reach JS under the names that
 * getExportedCustomDirectEventTypeConstants registers, one for each PlayerState, and they match
 * the event names that VideoEventFactory dispatches.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposes MrnVideoPlayerView to JS: the URL, loop and mute props, the play, pause, replay, seek and
 * prepare commands, and the player's states as direct events of their names.
 */
public class PhxVideoPlayerViewManager extends ViewGroupManager<MrnVideoPlayerView> {
    /**
     * These ids are what JS sends once it has read getCommandsMap, and receiveCommand switches on
     * the same constants, so both sides change together.
     */
    public static final int COMMAND_PLAY = 1;
    public static final int COMMAND_PAUSE = 2;
    public static final int COMMAND_REPLAY = 3;
    public static final int COMMAND_SEEK_TO = 4;
    public static final int COMMAND_PREPARE = 5;

    @Override
    public String getName() {
        // The name the JS side uses to find this component; renaming it breaks every JS use.
        return "PHXRNVideoPlayerView";
    }

    @Override
    protected MrnVideoPlayerView createViewInstance(ThemedReactContext reactContext) {
        return new MrnVideoPlayerView(reactContext);
    }

    @ReactProp(name = "videoUrl")
    public void setVideoUrl(MrnVideoPlayerView view, String videoUrl) {
        view.setVideoUrl(videoUrl);
    }

    @ReactProp(name = "repeat")
    public void setRepeat(MrnVideoPlayerView view, boolean repeat) {
        view.setRepeat(repeat);
    }

    @ReactProp(name = "mute")
    public void setMute(MrnVideoPlayerView view, boolean mute) {
        view.setMute(mute);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commands = new HashMap<>();
        commands.put("play", COMMAND_PLAY);
        commands.put("pause", COMMAND_PAUSE);
        commands.put("replay", COMMAND_REPLAY);
        commands.put("seekTo", COMMAND_SEEK_TO);
        commands.put("prepare", COMMAND_PREPARE);
        return commands;
    }

    @Override
    public void receiveCommand(MrnVideoPlayerView view, int commandId, ReadableArray args) {
        switch (commandId) {
            case COMMAND_PLAY:
                view.play();
                break;
            case COMMAND_PAUSE:
                view.pause();
                break;
            case COMMAND_REPLAY:
                view.replay();
                break;
            case COMMAND_SEEK_TO:
                // seekTo needs one number, read as args.getInt(0); a call with null or empty args
                // does nothing.
                if (args != null && args.size() > 0) {
                    view.seekTo(args.getInt(0));
                }
                break;
            case COMMAND_PREPARE:
                view.preparePlayer();
                break;
            // An id that is not in the map is ignored without an error.
            default:
                break;
        }
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        Map<String, Object> events = new HashMap<>();
        // Each state's event name is both the key and the prop it arrives on, e.g. STATE_PROGRESS
        // registers "onProgress" as {registrationName: "onProgress"}.
        for (PlayerState state : PlayerState.values()) {
            events.put(state.eventName, MapBuilder.of("registrationName", state.eventName));
        }
        return events;
    }

    @Override
    public void onDropViewInstance(MrnVideoPlayerView view) {
        // React Native calls this when it drops the view, so the view's release runs before the
        // view is discarded.
        view.release();
    }
}
