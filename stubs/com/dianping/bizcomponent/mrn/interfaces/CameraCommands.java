// Stand-in for the business component SDK's camera view commands: the names pages send them by
// (takePhoto 1, reTake 2, confirm 3) and their dispatch to the view's manager.
package com.dianping.bizcomponent.mrn.interfaces;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public class CameraCommands {
    public static final int TAKE_PHOTO = 1;
    public static final int RE_TAKE = 2;
    public static final int CONFIRM = 3;

    public interface CameraCommandListener<T> {
        void takePhoto(T view);

        void reTake(T view);

        void confirm(T view);
    }

    public static Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("takePhoto", TAKE_PHOTO, "reTake", RE_TAKE, "confirm", CONFIRM);
    }

    public static <T> void receiveCommand(CameraCommandListener<T> listener, T view, int commandId, ReadableArray args) {
        if (commandId == TAKE_PHOTO) {
            listener.takePhoto(view);
        } else if (commandId == RE_TAKE) {
            listener.reTake(view);
        } else if (commandId == CONFIRM) {
            listener.confirm(view);
        }
    }
}
