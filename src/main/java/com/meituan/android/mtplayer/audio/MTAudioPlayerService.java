/*
 * Started Android Service that owns one AudioPlayer and drives it from Intent actions. onCreate
 * calls MaxLinesWatcher.init and then initPlayer, which builds the player and attaches
 * playerCallback. onStartCommand hands each Intent to handleIntent, which switches on the action
 * string and, for setter actions, reads typed values from the Intent's extras Bundle.
 * playerCallback, created in the constructor, forwards player state and event codes to the
 * ContentChangeListener singleton. onDestroy releases the player and clears the field.
 */
package com.meituan.android.mtplayer.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.meituan.android.mtplayer.audio.audioplayercallback.PlayerEvent;
import com.meituan.android.mtplayer.audio.audioplayercallback.StateEvent;
import com.meituan.android.mtplayer.video.AudioPlayer;
import com.meituan.android.mtplayer.video.AudioPlayerParam;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.proxy.CacheProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 后台服务
 *
 */

public final class MTAudioPlayerService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in onCreate and cleared in onDestroy. handleIntent and the bundle helpers use it without
     * a null check, so they rely on Android calling onCreate before onStartCommand.
     */
    public AudioPlayer player;

    public MTAudioPlayerService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6432483)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6432483);
            return;
        }

        // Built in the constructor, so it already exists when onCreate runs initPlayer and
        // attaches it to the player.
        playerCallback = new IPlayerStateCallback() {


            @Override
            public void onStateChanged(int what, int extra, int code) {
                // obtain and recycle bracket the notify call, so this callback hands the event on
                // only for the length of notifyStateEvent.
                StateEvent event = StateEvent.obtain(what, extra);
                ContentChangeListener.getInstance().notifyStateEvent(event);
                StateEvent.recycle(event);

            }

            @Override
            public void onPlayerEvent(int code) {
                // Follows the same obtain, notify and recycle order as onStateChanged, but packs
                // only the code into the event.
                PlayerEvent playEvent = PlayerEvent.obtain(code);

                ContentChangeListener.getInstance().notifyPlayerEvent(playEvent);
                PlayerEvent.recycle(playEvent);

            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only through started
        // Intents.
        return null;
    }

    public IPlayerStateCallback playerCallback;

    public final void handleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 2142973)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 2142973);
            return;
        }

        // Ignores a null Intent, such as the one a sticky restart delivers, and an Intent without
        // an action. The extras Bundle may still be null, and each helper checks for that.
        if (intent != null && intent.getAction() != null) {
            Bundle bundle = intent.getExtras();

            switch (intent.getAction()) {
                case "MUSIC_ACTICON_PLAY_RELEASE":
                    // stopSelf leads to onDestroy, which releases the player.
                    stopSelf();
                    break;
                case "MUSIC_ACTICON_PAUSE":
                    // These playback actions call the player directly and read no extras.
                    player.pause();
                    break;
                case "MUSIC_ACTICON_START":
                    player.start();
                    break;
                case "MUSIC_ACTICON_START_PREPARE":
                    player.startPrepare();
                    break;
                case "MUSIC_ACTICON_PLAY_RESET":
                    player.reset();
                    break;
                case "MUSIC_ACTICON_SET_DATASOURCE":
                    setDataSourceFromBundle(bundle);
                    break;
                case "MUSIC_ACTICON_SET_LOOPING":
                    setLoopingFromBundle(bundle);
                    break;
                case "MUSIC_ACTICON_SET_VOLUMN":
                    setVolumeFromBundle(bundle);
                    break;
                case "MUSIC_ACTICON_SET_SPEED":
                    setSpeedFromBundle(bundle);
                    break;
                case "MUSIC_ACTICON_SEEK":
                    seekFromBundle(bundle);
                    break;

                case "MUSIC_ACTICON_PLAY_PRE":
                    playPrevious();
                    break;
                case "MUSIC_ACTICON_PLAY_NEXT":
                    playNext();
                    break;
                default:
                    break;
            }
        }
    }

    public final void playNext() {
    }

    public final void playPrevious() {
    }

    public final void seekFromBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 9319742)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 9319742);
            return;
        }

        if (bundle != null) {
            // If both keys are present, the integer position wins and the percent is ignored. For
            // example, extras holding only extra_key_seek_percent = 0.5f call seekToPercent(0.5f).
            if (bundle.containsKey("extra_key_seek_integer")) {
                int seekIntVaule = bundle.getInt("extra_key_seek_integer");
                player.seekTo(seekIntVaule);
            } else if (bundle.containsKey("extra_key_seek_percent")) {
                float seekFloatValue = bundle.getFloat("extra_key_seek_percent");
                player.seekToPercent(seekFloatValue);
            }
        }
    }

    public final void setDataSourceFromBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 13109652)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 13109652);
            return;
        }

        if (bundle != null && bundle.containsKey("extra_key_set_datasource")) {
            AudioPlayerParam param = bundle.getParcelable("extra_key_set_datasource");
            if (param != null) {
                // Only parameters that report needProxy get a CacheProxy. It is registered under
                // "music" and built on the application context rather than on the Service.
                if (param.needProxy()) {
                    param.setProxyServer("music", new CacheProxy.Builder(getApplicationContext()).enable(true).build());
                }
                player.setDataSource(param);
            }
        }
    }

    public final void setLoopingFromBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 409440)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 409440);
            return;
        }

        if (bundle != null && bundle.containsKey("extra_key_set_looping")) {
            boolean looping = bundle.getBoolean("extra_key_set_looping");

            player.setLooping(looping);
        }
    }

    public final void setSpeedFromBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14043430)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14043430);
            return;
        }

        if (bundle != null && bundle.containsKey("extra_key_set_speed")) {
            float speed = bundle.getFloat("extra_key_set_speed");

            player.setPlaySpeed(speed);
        }
    }

    public final void setVolumeFromBundle(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 4202951)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 4202951);
            return;
        }

        // The volume changes only when both channel keys exist; a Bundle with just the left value
        // leaves the volume as it was.
        if (bundle != null && bundle.containsKey("extra_key_set_volumn_left") && bundle.containsKey("extra_key_set_volumn_right")) {
            float volumeLeft = bundle.getFloat("extra_key_set_volumn_left");
            float volumeRight = bundle.getFloat("extra_key_set_volumn_right");

            player.setVolume(volumeLeft, volumeRight);
        }
    }

    public final void initPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11653961)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11653961);
            return;
        }

        // Passes the Service as the player's context and attaches playerCallback, so every state
        // change from this player reaches ContentChangeListener.
        player = new AudioPlayer(this);
        player.setPlayStateCallback(playerCallback);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7562300)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7562300);
            return;
        }
        super.onCreate();
        MaxLinesWatcher.init(this);
        initPlayer();

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 921375)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 921375);
            return;
        }

        super.onDestroy();

        // Clearing the field after release means each created player is released at most once,
        // even if onDestroy runs again.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (PatchProxy.isSupport(new Object[]{intent, flags, startId}, this, changeQuickRedirect, 5107358)) {
            return (int) PatchProxy.accessDispatch(new Object[]{intent, flags, startId}, this, changeQuickRedirect, 5107358);
        }

        // onStartCommand runs on the main thread, and the Intent is handled before it returns.
        // super's result, START_STICKY for current targets, lets Android restart the service with
        // a null Intent, which handleIntent ignores.
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

}
