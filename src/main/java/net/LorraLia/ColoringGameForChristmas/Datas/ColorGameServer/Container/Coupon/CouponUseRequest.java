/*
 * Builds the coupon_use request with the code and crayon count as query pairs; the answer is
 * parsed into Coupon, whose iResultCode gives the outcome.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Container.Coupon;

import net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Coupon.Coupon;
import net.LorraLia.ColoringGameForChristmas.Utils.Network.NetworkRequest;

// GET coupon_use?code=&crayon= -> Coupon
public class CouponUseRequest extends NetworkRequest {
	public CouponUseRequest(String sCode, int iCrayon) {
		super(Coupon.class, "coupon_use", "code", sCode, "crayon", String.valueOf(iCrayon));
	}
}
