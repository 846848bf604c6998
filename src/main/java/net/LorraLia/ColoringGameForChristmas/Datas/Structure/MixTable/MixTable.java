package net.LorraLia.ColoringGameForChristmas.Datas.Structure.MixTable;

import java.util.ArrayList;

/**
 * 섞을 수 있는 두 색의 짝. Codes are ColorList indices; the comment names the mixed colour.
 */
public class MixTable
{
	public static class Items
	{
		public int iCode1;
		public int iCode2;

		public Items(int code1, int code2)
		{
			iCode1 = code1;
			iCode2 = code2;
		}
	}

	public ArrayList<Items> mDatas = new ArrayList<Items>();

	public MixTable()
	{
		mDatas.add(new Items(0, 1));	// 빨강 + 노랑 = 주황
		mDatas.add(new Items(1, 3));	// 노랑 + 파랑 = 초록
		mDatas.add(new Items(0, 3));	// 빨강 + 파랑 = 보라
		mDatas.add(new Items(0, 9));	// 빨강 + 흰색 = 분홍
		mDatas.add(new Items(9, 14));	// 흰색 + 검정 = 회색
		mDatas.add(new Items(1, 2));	// 노랑 + 초록 = 연두
		mDatas.add(new Items(2, 3));	// 초록 + 파랑 = 청록
		mDatas.add(new Items(3, 4));	// 파랑 + 보라 = 남보라
		mDatas.add(new Items(0, 4));	// 빨강 + 보라 = 자주
		mDatas.add(new Items(5, 14));	// 주황 + 검정 = 갈색
	}
}
