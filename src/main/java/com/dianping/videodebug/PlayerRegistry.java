package com.dianping.videodebug;

import com.dianping.videodebug.clickfilter.PlayerInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The player instances alive in this process, by play id, for the player monitor screen, and the
 * id of this test run that the statistics are shown under.
 */
public class PlayerRegistry {
    private static final PlayerRegistry INSTANCE = new PlayerRegistry();

    private final Map<String, PlayerInfo> players = new LinkedHashMap<>();
    private final String testId = UUID.randomUUID().toString().substring(0, 8);

    public static PlayerRegistry getInstance() {
        return INSTANCE;
    }

    public String getTestId() {
        return testId;
    }

    public synchronized void register(PlayerInfo player) {
        players.put(player.pid, player);
    }

    public synchronized void unregister(String pid) {
        players.remove(pid);
    }

    /** A copy of the players now registered, in the order they came. */
    public synchronized Map<String, PlayerInfo> getPlayers() {
        return new LinkedHashMap<>(players);
    }
}
