package net.LorraLia.ColoringGameForChristmas.Datas.Structure.PaintList;

/**
 * 색칠 화면의 효과음. PaintingActivity only creates it; the page's sound is played there
 * (Sound.loadPlaySFX(R.raw.merrychristmas)).
 */
public class PaintSound
{
}
