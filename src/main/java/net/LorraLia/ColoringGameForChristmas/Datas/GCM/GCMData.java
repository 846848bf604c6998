package net.LorraLia.ColoringGameForChristmas.Datas.GCM;

/**
 * Sender ID the app uses when registering for GCM push messages.
 */
public class GCMData
{
	// GCM sender ID
	public static final String GCMID = "YOUR_GCM_SENDER_ID";
	
}
