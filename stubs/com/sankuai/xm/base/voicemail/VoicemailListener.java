// Stand-in for the IM SDK's voice playback listener.
package com.sankuai.xm.base.voicemail;

import android.media.MediaPlayer;

public interface VoicemailListener extends MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
}
