// Stand-in for the video SDK's sticker laid over a video; its renderer is not rebuilt, and the
// template models only hand it on.
package com.dianping.video.videofilter.sticker;

public class Sticker {
}
