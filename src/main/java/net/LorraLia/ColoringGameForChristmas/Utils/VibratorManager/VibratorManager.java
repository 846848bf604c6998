package net.LorraLia.ColoringGameForChristmas.Utils.VibratorManager;

import android.os.Vibrator;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class VibratorManager {
	
	private Vibrator mVibrator;
	
	public VibratorManager()
	{
		mVibrator = (Vibrator)MyApplication.getContext().getSystemService(MyApplication.getContext().VIBRATOR_SERVICE);
	}
	
	/**
	 * 
	 * @param milliseconds the length of time to vibrate for
	 */
	public void vibrate(long milliseconds)
	{
		mVibrator.vibrate(milliseconds);
	}
	
	/**
	 * 
	 * @param pattern an array of longs of times for which to turn the vibrator on or off.
	 */
	public void vibrate(long[] pattern)
	{
		// Repeat index 0 makes the pattern loop from its start indefinitely, so callers must call
		// cancel() to stop it.
		mVibrator.vibrate(pattern, 0);
	}
	
	/**
	 * Turn the vibrator off. 
	 */
	public void cancel()
	{
		// Also ends a looping pattern.
		mVibrator.cancel();
	}
}
