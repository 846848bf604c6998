package net.LorraLia.ColoringGameForChristmas.Utils.Sound.Music;

import android.content.Context;
import android.media.MediaPlayer;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

/**
 * Holds the one current background player for the whole process, created lazily on first
 * getInstance.
 */
public class Music {

    /**
     * Read at class load, so MyApplication's context must exist before Music is first touched;
     * MAIN below is built from it.
     */
    private static Context mContext = MyApplication.getContext();

    private static Music instance = null;

    private MediaPlayer mMediaPlayer;

    //mp3 for MusicClient's value
    public static final MediaPlayer MAIN = MediaPlayer.create(mContext, R.raw.merry);

    //현재 플레이 되고 있는 음악
    private int iNowPlay = 0;

    //액티비티 넘어갈 때 사용하는 변수
    private Boolean bActivityMove = false;

    public static Music getInstance() {
        if (instance == null) {
            instance = new Music();
        }
        return instance;
    }

    //music play call
    public void playBGM(MediaPlayer mediaplayer) {

        // Pausing the old player before swapping keeps two looping tracks from playing together.
        this.stopMusic();

        mMediaPlayer = mediaplayer;

        mMediaPlayer.setLooping(true);
        this.setVolume();
        mMediaPlayer.start();

        // iNowPlay is only ever set to 1 here; it stays 0 until MAIN is first played, and other
        // players leave it unchanged.
        if (mediaplayer == MAIN)
            iNowPlay = 1;

    }

    //음악 볼륨 조절
    public void setVolume() {
        mMediaPlayer.setVolume(AppProperty.getInstance().getBGMVolume(), AppProperty.getInstance().getBGMVolume());
    }

    //음악 정지
    public void stopMusic() {
        // While bActivityMove is true the pause is skipped, so music keeps playing across an
        // activity switch.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying() && !bActivityMove) {
            // 부드러운 이동
            mMediaPlayer.pause();
        }
    }

    //음악 시작 (멈춘 음악 시작)
    public void restartMusic() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    //재생되는 음악 알려주기
    public int getMusic() {
        return iNowPlay;
    }

    //엑티비티 넘어갈때 사용하는 변수
    public void setActivityMove(boolean isActivityMove) {
        bActivityMove = isActivityMove;
    }

}
