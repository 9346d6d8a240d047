// Stand-in for the video library's event source type under its shipped name: the player that sends an event.
package com.sankuai.meituan.player.vodlibrary;

public interface c {
}
