package net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.R;

/**
 * 패키지의 색칠 그림 목록 (drawable id). The list position is the position PaintingActivity gets.
 */
public class PaintList
{
	// 패키지 1의 그림은 이 id 부터 연속으로 놓여 있다 (public.xml)
	public static final int PACKAGE1_RESOURCE	= R.drawable.paint_1_01;
	public static final int PACKAGE1_COUNT		= 21;

	public ArrayList<Integer> mDatas = new ArrayList<Integer>();

	public PaintList(int iPackage)
	{
		switch (iPackage)
		{
			case 1 :
				for (int i = 0; i < PACKAGE1_COUNT; i++)
					mDatas.add(PACKAGE1_RESOURCE + i);
				break;
			default :
				break;
		}
	}
}
