package com.meituan.android.elsa.clipper.player;

/**
 * The kind of a player failure that a PlayerException carries (none is named by the player yet).
 */
public enum PlayerError {
}
