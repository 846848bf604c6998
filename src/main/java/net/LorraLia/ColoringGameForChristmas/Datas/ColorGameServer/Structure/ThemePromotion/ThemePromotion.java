package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.ThemePromotion;

/**
 * Answer of the theme promotion request: the promoted app and its image name (may be empty).
 */
public class ThemePromotion {
	public String image;
	public String packageName;
}
