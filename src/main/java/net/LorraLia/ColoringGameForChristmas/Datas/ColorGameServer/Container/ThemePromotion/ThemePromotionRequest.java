/*
 * Requests theme_promotion with no parameters; the parsed ThemePromotion gives the promoted
 * package name and an image name that may be empty.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.ThemePromotion;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.ThemePromotion.ThemePromotion;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET theme_promotion -> ThemePromotion
public class ThemePromotionRequest extends NetworkRequest {
	public ThemePromotionRequest() {
		super(ThemePromotion.class, "theme_promotion");
	}
}
