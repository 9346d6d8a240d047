// Stand-in for the video library's player interface: the player that sends an event.
package com.sankuai.meituan.player.vodlibrary;

public interface IVodPlayer {
}
