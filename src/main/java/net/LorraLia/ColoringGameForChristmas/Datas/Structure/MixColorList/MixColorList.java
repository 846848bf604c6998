package net.LorraLia.ColoringGameForChristmas.Datas.Structure.MixColorList;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.ColorList.ColorList;

/**
 * 색 선택창의 한 칸: 색 코드 (ColorList index) 와 그 색.
 */
public class MixColorList
{
	public int iCode;
	public int iColor;

	public MixColorList(int code)
	{
		iCode = code;
		iColor = new ColorList().mDatas.get(code).iColor;
	}
}
