package net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList;

import net.LorraLia.ColoringGameForChristmas.R;

/**
 * 색칠 화면의 효과음 (raw id).
 */
public class PaintSound
{
	public int iOpenSound;		// 그림을 열 때

	public PaintSound()
	{
		iOpenSound = R.raw.merrychristmas;
	}
}
