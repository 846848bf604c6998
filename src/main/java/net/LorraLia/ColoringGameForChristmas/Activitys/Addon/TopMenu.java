package net.LorraLia.ColoringGameForChristmas.Activitys.Addon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager.PurchaseManager;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

/**
 * 탑메뉴 컨트롤러. Wraps an inflated layout_top_menu; its images call onBack, onBilling and
 * onChangeLanguage on the activity that inflated it.
 */
public class TopMenu {

	public ImageView mIVbilling;
	public ImageView mIVlanguage;
	private TextView mTVcrayon;

	public TopMenu(View view) {
		mIVbilling = (ImageView) view.findViewById(R.id.iv_top_billing);
		mIVlanguage = (ImageView) view.findViewById(R.id.iv_top_language);
		mTVcrayon = (TextView) view.findViewById(R.id.tv_top_crayon);

		// 선택된 언어의 국기. Set as background so an activity can reskin it with setBackgroundResource.
		String sLanguage = LanguageConvert.getLanguageToString(AppProperty.getInstance().getLanguage());
		mIVlanguage.setBackgroundResource(LanguageConvert.getLanguageToResoure(sLanguage));
	}

	// 크레용 개수 표시 (소수점 버림)
	public void setCrayon() {
		mTVcrayon.setText(String.valueOf((int) PurchaseManager.getInstance().getData().fMyCrayon));
	}
}
