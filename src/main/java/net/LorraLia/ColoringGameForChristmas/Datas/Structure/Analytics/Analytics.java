package net.LorraLia.ColoringGameForChristmas.Datas.Structure.Analytics;

public class Analytics
{
	// Flurry application API Key
	public static final String FLURRY_API_KEY	= "YOUR_FLURRY_API_KEY";
}
