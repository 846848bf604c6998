// Stand-in for the KakaoLink (v2) helper: builds the kakaolink:// send intent, checks a handler exists and starts it.
package net.LorraLia.ColoringGameForChristmas.Utils.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class KakaoLink {

	private static final String KAKAOLINK_URI = "kakaolink://sendurl";
	private static final String API_VERSION = "2.0";

	private final Context mContext;

	private KakaoLink(Context context) {
		mContext = context;
	}

	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context);
	}

	public boolean isAvailableIntent() {
		return isAvailableIntent(mContext, KAKAOLINK_URI);
	}

	public void openKakaoAppLink(Context context, String url, String message, String appId, String appVer, String appName, String encoding, ArrayList<Map<String, String>> metaInfoArray) {
		String sMetaInfo = new JSONObject(Collections.singletonMap("metainfo", metaInfoArray)).toString();
		String sUri = KAKAOLINK_URI
				+ "?" + param("msg", message, encoding)
				+ "&" + param("url", url, encoding)
				+ "&" + param("appid", appId, encoding)
				+ "&" + param("appver", appVer, encoding)
				+ "&" + param("apiver", API_VERSION, encoding)
				+ "&" + param("appname", appName, encoding)
				+ "&" + param("type", "app", encoding)
				+ "&" + param("metainfo", sMetaInfo, encoding);
		context.startActivity(new Intent(Intent.ACTION_SEND, Uri.parse(sUri)));
	}

	// 이 Uri 를 받을 액티비티가 있는지 (카카오톡 / 카카오스토리 설치 여부)
	static boolean isAvailableIntent(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(uri));
		return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	static String param(String name, String value, String encoding) {
		try {
			return name + "=" + URLEncoder.encode(value, encoding);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
