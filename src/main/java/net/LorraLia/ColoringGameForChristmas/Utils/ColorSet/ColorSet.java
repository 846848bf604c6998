package net.LorraLia.ColoringGameForChristmas.Utils.ColorSet;

import android.graphics.Color;

public class ColorSet {

	
	/** 
	 * 랜덤 컬러를 만들어 주는 메소드
	 */
	public static int rgbColorSet(){
		Color mColor = new Color();
		 
        return mColor.rgb(randomColor(),randomColor(), randomColor());
     }
	
	 /**
     * 0~254 사이의 Random 값을 반환하는 메소드
     * @return 0 ~ 254의 값을 갖는 랜덤한 값
     */
    private static int randomColor(){
           // Math.random() is below 1, so the cast yields 0..254 and never 255.
           return (int)(Math.random() * 255);
    }
}
