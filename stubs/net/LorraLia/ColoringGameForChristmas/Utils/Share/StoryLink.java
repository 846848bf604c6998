// Stand-in for the KakaoStory link helper: builds the storylink:// posting intent, checks a handler exists and starts it.
package net.LorraLia.ColoringGameForChristmas.Utils.Share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.Map;

public class StoryLink {

	private static final String STORYLINK_URI = "storylink://posting";
	private static final String API_VERSION = "1.0";

	private final Context mContext;

	private StoryLink(Context context) {
		mContext = context;
	}

	public static StoryLink getLink(Context context) {
		return new StoryLink(context);
	}

	public boolean isAvailableIntent() {
		return KakaoLink.isAvailableIntent(mContext, STORYLINK_URI);
	}

	public void openKakaoLink(Context context, String post, String appId, String appVer, String appName, String encoding, Map<String, Object> urlInfoAndroid) {
		String sUrlInfo = new JSONObject(urlInfoAndroid).toString();
		String sUri = STORYLINK_URI
				+ "?" + KakaoLink.param("post", post, encoding)
				+ "&" + KakaoLink.param("appid", appId, encoding)
				+ "&" + KakaoLink.param("appver", appVer, encoding)
				+ "&" + KakaoLink.param("apiver", API_VERSION, encoding)
				+ "&" + KakaoLink.param("appname", appName, encoding)
				+ "&" + KakaoLink.param("urlinfo", sUrlInfo, encoding);
		context.startActivity(new Intent(Intent.ACTION_SEND, Uri.parse(sUri)));
	}
}
