/*
 * Plays short sound effects through one static SoundPool capped at 10 simultaneous streams. The
 * six public sample ids are loaded once, when the class initializes, and are meant for playSFX or
 * playLoofSFX. The load-and-play methods instead load a resource on demand and play it from the
 * load-complete listener. Every play path first checks that the ringer is in normal mode and uses
 * the SFX volume from AppProperty for both channels.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.Sound.SFX;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.Locale;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.Language;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class Sound {

    /**
     * Static initializers run top to bottom, so the context must be assigned before the pool and
     * the sample loads that use it.
     */
    private static Context mContext = MyApplication.getContext();

    private static SoundPool mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

    //mp3 for Sound's value
    public static int CRAYON = mSoundPool.load(mContext, R.raw.crayon, 1);
    /**
     * Each id is what SoundPool.load returned; loading finishes asynchronously, so playing an id
     * too early may produce no sound.
     */
    public static int CORRECT = mSoundPool.load(mContext, R.raw.correct, 1);
    public static int INCORRECT = mSoundPool.load(mContext, R.raw.incorrect, 1);
    public static int VOLUME = mSoundPool.load(mContext, R.raw.volume, 1);
    public static int MIX = mSoundPool.load(mContext, R.raw.mix, 1);
    public static int LOGO = mSoundPool.load(mContext, R.raw.logo, 1);

    private static Sound instance = null;

    private AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

    public static Sound getInstance() {
        if (instance == null) {
            // it's ok, we can call this constructor
            instance = new Sound();
        }
        return instance;
    }

    public void loadPlaySFX(int soundResource) {
        //sound manager클래스에서 mSoundPool를 공유받아서(소리 적용 단말 한계 때문에) 실제 사용되는 곳에서는 직접 setOnLoadCompleteListener 정의해줌.
        if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Each call loads the resource again as a new sample. Setting the listener replaces
            // the pool's single load-complete listener, which then plays whatever sample finishes
            // loading next in this pool.
            mSoundPool.load(mContext, soundResource, 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1.0f);
                }
            });
        }
    }

    public void englishPlaySFX(int soundResource) {
        if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {


            // 로케일 설정을 위한 mLocale 변수를 설정한다.
            Locale mLocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());

            // 디바이스 설정인 Configuration 객체를 생성한다.
            Configuration mConfiguration = new Configuration();

            // 언어 설정을 변경할 로케일을 지역 환경에 셋팅한다.
            Locale.setDefault(mLocale);

            // 새로운 디바이스 설정인 mConfiguration에 위에서 설정한 로케일로 변경한다.
            mConfiguration.locale = mLocale;

            // 현재 사용하고 있는 리소스와 새로운 디바이스 설정을 기반으로 설정이 변경된 디스플레이 메트릭스에 업데이트 한다.
            mContext.getResources().updateConfiguration(mConfiguration, mContext.getResources().getDisplayMetrics());

            //sound manager클래스에서 mSoundPool를 공유받아서(소리 적용 단말 한계 때문에) 실제 사용되는 곳에서는 직접 setOnLoadCompleteListener 정의해줌.

            mSoundPool.load(mContext, soundResource, 1);
            // The locale is switched to en_US before the load so the raw resource is looked up
            // under that configuration; the Language call below runs once the load has started,
            // not once it has finished.
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    soundPool.play(sampleId, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1.0f);
                }
            });

            Language mLanguage = new Language();
            mLanguage.languageChange();

        }
    }

    public void playSFX(int sound) {
        if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Priority 1, loop 0 (play once) and rate 1.0; in silent or vibrate mode nothing
            // plays.
            mSoundPool.play(sound, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, 0, 1.0f);
        }
    }

    public void playLoofSFX(int sound) {
        if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Loop -1 repeats until the stream is paused or stopped; the stream id is not kept, so
            // stopLoofSFX can end it only by pausing the whole pool.
            mSoundPool.play(sound, AppProperty.getInstance().getSFXVolume(), AppProperty.getInstance().getSFXVolume(), 1, -1, 1.0f);
        }
    }

    public void stopLoofSFX() {
        // autoPause pauses every active stream in the pool, not only looping ones.
        mSoundPool.autoPause();
    }

    public SoundPool getSoundPool() {
        return mSoundPool;
    }
}
