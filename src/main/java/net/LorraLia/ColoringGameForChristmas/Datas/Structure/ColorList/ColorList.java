package net.LorraLia.ColoringGameForChristmas.Datas.Structure.ColorList;

import java.util.ArrayList;

/**
 * 크레파스 15색. The order is the crayon order of PaintingActivity.setDefault, and an index here
 * is also a colour code (MixTable, MixColorList).
 */
public class ColorList
{
	public static class Items
	{
		public int iColor;

		public Items(int color)
		{
			iColor = color;
		}
	}

	public ArrayList<Items> mDatas = new ArrayList<Items>();

	public ColorList()
	{
		mDatas.add(new Items(0xFFE60012));	// 0 빨강
		mDatas.add(new Items(0xFFFFE100));	// 1 노랑
		mDatas.add(new Items(0xFF009944));	// 2 초록
		mDatas.add(new Items(0xFF0068B7));	// 3 파랑
		mDatas.add(new Items(0xFF920783));	// 4 보라
		mDatas.add(new Items(0xFFF39800));	// 5 주황
		mDatas.add(new Items(0xFF8B4513));	// 6 갈색
		mDatas.add(new Items(0xFFC71585));	// 7 자주
		mDatas.add(new Items(0xFFFFA0C8));	// 8 분홍
		mDatas.add(new Items(0xFFFFFFFF));	// 9 흰색
		mDatas.add(new Items(0xFF9ACD32));	// 10 연두
		mDatas.add(new Items(0xFF00A497));	// 11 청록
		mDatas.add(new Items(0xFF5B4BB7));	// 12 남보라
		mDatas.add(new Items(0xFF808080));	// 13 회색
		mDatas.add(new Items(0xFF000000));	// 14 검정
	}
}
