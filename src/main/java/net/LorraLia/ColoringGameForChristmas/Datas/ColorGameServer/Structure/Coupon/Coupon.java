package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Coupon;

/**
 * Answer of the coupon request.
 * iResultCode: 1 used now, 2 already used, 3 unknown code, 4 expired.
 * iFree: 1 for a free coupon (limited per user), 0 otherwise. iPoint: crayons it gives.
 */
public class Coupon {
	public int iResultCode;
	public int iFree;
	public int iPoint;
}
