package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Version;

/**
 * Answer of the version request: the newest version code on the market.
 */
public class Version {
	public int iCode;
}
