package net.LorraLia.ColoringGameForChristmas.Datas.ColorGameServer.Structure.Cross;

import java.util.ArrayList;

/**
 * Answer of the cross-marketing list: the apps to install for crayons.
 * sBaseURL is the folder their icons (image) are under.
 */
public class CrossMarketing {
	public String sBaseURL;
	public ArrayList<Items> mData;

	public static class Items {
		public int pk;
		public String sPackage;
		public String name;
		public String image;
		public int point;
	}
}
