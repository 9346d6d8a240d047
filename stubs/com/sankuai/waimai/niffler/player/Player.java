// Stand-in for the niffler ad SDK's player listener: told each player event (its state).
package com.sankuai.waimai.niffler.player;

public interface Player {
    void onPlayerEvent(PlayerEvent playerEvent);

    class PlayerEvent {
        public enum PlayerState {
            STATE_FIRST_FRAME_PLAYED, STATE_COMPLETED, STATE_ERROR
        }

        private final PlayerState state;
        private final Object extra;

        public PlayerEvent(PlayerState state, Object extra) {
            this.state = state;
            this.extra = extra;
        }

        public PlayerState getState() {
            return state;
        }
    }
}
