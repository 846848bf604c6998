package net.LorraLia.ColoringGameForChristmas.Activitys.ColorQuiz;

import android.os.Bundle;

import net.LorraLia.ColoringGameForChristmas.Activitys.ColorInfo.ColorInfoMenuActivity;
import net.LorraLia.ColoringGameForChristmas.R;

/**
 * Color Quiz menu: only a title and a back to the main menu so far, as ColorInfoMenuActivity.
 */
public class ColorQuizMenuActivity extends ColorInfoMenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_quiz_menu);
	}
}
