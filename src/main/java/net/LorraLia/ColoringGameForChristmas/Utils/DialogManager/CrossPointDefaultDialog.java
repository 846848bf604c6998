/*
 * A plain dialog, built entirely in its constructor, that shows how many crayons were awarded and
 * closes on its OK button.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForChristmas.R;

public class CrossPointDefaultDialog extends Dialog{

	public TextView mTVresult;
	
	public ImageButton mIBok;

	public CrossPointDefaultDialog(Context context,float point) {

		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cross_point);
		
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		
		mTVresult = (TextView) findViewById(R.id.tv_coupon_result);
		mIBok = (ImageButton) findViewById(R.id.ib_ok);

		// The cast drops the fraction toward zero, so a point of 12.7 shows " + 12 Crayon  ".
		String sMessage = " + " + (int)point + " Crayon  ";

		mTVresult.setText(sMessage);

		mIBok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}
		});
		
	}

}
