package com.meituan.phoenix.mrn.video.record.command;

import java.util.HashMap;
import java.util.Map;

/**
 * The commands that the React Native camera view takes, by name and by number.
 */
public final class CameraCommands {

    public enum CommandType {
        COMMAND_UNKNOWN(-1, "unknown"),
        COMMAND_START_RECORD(1, "startRecord"),
        COMMAND_STOP_RECORD(2, "stopRecord"),
        COMMAND_TAKE_PHOTO(3, "takePhoto"),
        COMMAND_DELETE_FILE(4, "deleteFile");

        private final int id;
        private final String commandName;

        CommandType(int id, String commandName) {
            this.id = id;
            this.commandName = commandName;
        }

        public int getId() {
            return id;
        }

        public String getCommandName() {
            return commandName;
        }

        /** The command with that number, or COMMAND_UNKNOWN. */
        public static CommandType fromId(int id) {
            for (CommandType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return COMMAND_UNKNOWN;
        }
    }

    private CameraCommands() {
    }

    /** Each known command's name with its number, as React Native sends them. */
    public static Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commands = new HashMap<>();
        for (CommandType type : CommandType.values()) {
            if (type != CommandType.COMMAND_UNKNOWN) {
                commands.put(type.getCommandName(), type.getId());
            }
        }
        return commands;
    }
}
