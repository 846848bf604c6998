/*
 * Sends content from the app to outside sharing targets: a feed dialog through the Facebook SDK,
 * link and story messages through the KakaoLink and StoryLink helpers, and Android ACTION_SEND
 * intents for the Twitter app and for email. Each method stands alone and needs only the Context
 * given to the constructor, which it uses to start activities, show toasts and read package info.
 * The one piece of shared state is the optional listener, and only the feed dialog's completion
 * callback notifies it. The two link methods pass PackageManager.NameNotFoundException from the
 * app's own package lookup up to the caller.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.Share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.LorraLia.ColoringGameForChristmas.R;

public class Share {

    public static final String FACEBOOK = "페북";
    public static final String KAKAO = "카톡";
    public static final String KAKAOSTORY = "카카오스토리";
    public static final String TWIT = "트윗";
    public static final String EMAIL = "메일";

    private String encoding = "UTF-8";
    private Context mContext;

    /**
     * Package-private, so it can also be assigned without the setter; null is allowed and just
     * means no callback.
     */
    OnFacebookShareResultListener mListener;

    public Share(Context context) {
        mContext = context;
    }

    public void setOnFacebookShareResultListener(OnFacebookShareResultListener listener) {
        mListener = listener;
    }

    /**
     * Takes no arguments and reports only a completed feed dialog; errors and cancels report
     * nothing.
     */
    public interface OnFacebookShareResultListener {
        public void onFacebookShareResult();
    }

    /**
     * 페이스북 공유
     *
     * @param params
     */

    public void shareFace(Bundle params) {

        Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID"); //App ID 값을 입력한다.

        // The call returns at once and the result arrives later through this listener; of its four
        // callbacks only onComplete does anything.
        facebook.dialog(mContext, "feed", params, new Facebook.DialogListener() {
            @Override
            public void onFacebookError(FacebookError error) {
            }

            @Override
            public void onError(DialogError error) {
            }

            @Override
            public void onComplete(Bundle values) {
                // The field is read when the dialog completes, not when shareFace is called, so a
                // listener set after the call but before completion is still notified.
                if (mListener != null) {
                    mListener.onFacebookShareResult();
                }
            }

            @Override
            public void onCancel() {
            }

        });

    }

    /**
     * 카카오톡 공유
     *
     * @param imageURL
     * @param strMessage
     * @throws PackageManager.NameNotFoundException
     */
    public void shareKaKao(String imageURL, String strMessage) throws PackageManager.NameNotFoundException {
        // Only one metadata entry, for an android phone, is added to the list that
        // openKakaoAppLink receives.
        ArrayList<Map<String, String>> metaInfoArray = new ArrayList<Map<String, String>>();

        // A Hashtable rejects null values, which is fine here because every value is a literal;
        // the initial capacity of 1 grows as the four entries are added.
        Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
        metaInfoAndroid.put("os", "android");
        metaInfoAndroid.put("devicetype", "phone");
        metaInfoAndroid.put("installurl", "market://details?id=net.Lorralia.HelloMilk");
        metaInfoAndroid.put("executeurl", "HelloMilk://startActivity");

        metaInfoArray.add(metaInfoAndroid);

        KakaoLink kakaoLink = KakaoLink.getLink(mContext);

        // When no app can handle the link intent, a short toast replaces the share and nothing is
        // thrown.
        if (!kakaoLink.isAvailableIntent()) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.share_kaka_no), Toast.LENGTH_SHORT).show();

        } else {
        // getPackageInfo on the app's own package supplies the version name, and it is where the
        // declared NameNotFoundException comes from.
        kakaoLink.openKakaoAppLink(mContext, imageURL, strMessage, mContext.getPackageName(), mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName, "HelloMilk", encoding, metaInfoArray);

        }
    }

    /**
     * 카카오스토리 공유
     *
     * @param title
     * @param desc
     * @param img
     * @param userMessage
     * @throws PackageManager.NameNotFoundException
     */
    public void shareKaKaoStory(String title, String desc, String img, String userMessage) throws PackageManager.NameNotFoundException {
        // Because this is a Hashtable, a null title or desc makes put throw NullPointerException;
        // a null img does not, because it is wrapped in a one-element array.
        Map<String, Object> urlInfoAndroid = new Hashtable<String, Object>(1);
        urlInfoAndroid.put("title", title);
        urlInfoAndroid.put("desc", desc);
        urlInfoAndroid.put("imageurl", new String[]{img});
        urlInfoAndroid.put("type", "article");

        StoryLink storyLink = StoryLink.getLink(mContext);

        if (!storyLink.isAvailableIntent()) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.share_kakaostory_no), Toast.LENGTH_SHORT).show();

        } else {
            storyLink.openKakaoLink(mContext, userMessage, mContext.getPackageName(), mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName, "헬로밀크", encoding, urlInfoAndroid);
        }
    }

    /**
     * 트위터 공유
     *
     * @param imagePath
     * @param sendText
     */
    public void shareTwit(String imagePath, String sendText) {

        final List<Intent> targetedShareIntents = new ArrayList<Intent>();

        // This probe intent only finds which activities accept an image/jpeg send; each match
        // later gets its own fresh intent.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(intent, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.setType("image/jpeg"); // put here your mime type
                // The match is a case-insensitive substring test on either the package name or the
                // activity class name.
                if (info.activityInfo.packageName.toLowerCase().contains("com.twitter.android") || info.activityInfo.name.toLowerCase().contains("com.twitter.android")) {
                    // imagePath must not be null, since File rejects null; an empty string keeps
                    // the text but skips the attachment.
                    File file = new File(imagePath);

                    targetedShare.putExtra(Intent.EXTRA_TEXT, sendText);
                    if (!imagePath.equalsIgnoreCase("")) {
                        targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    }

                    // Pinning the package stops the chooser from offering unrelated apps for this
                    // intent.
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);
                }
            }

            // With two matches, for example, the first is removed and becomes the chooser's main
            // intent, and the other is passed as an initial intent, so neither is listed twice. If
            // no activity accepts image sends at all, the outer check skips everything and no
            // toast is shown.
            if (targetedShareIntents.size() > 0) {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                mContext.startActivity(chooserIntent);

            } else {
                //트위터가 없을 경우 화면
                Toast.makeText(mContext, mContext.getResources().getString(R.string.share_twit_no), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 이메일 공유
     *
     * @param strFilePath
     * @param subject
     * @param sTextHtml
     */

    public void shareEmail(String strFilePath, String subject, String sTextHtml) {

        // strFilePath must be non-null; the file is attached as a file: URI without any check that
        // it exists.
        final File file = new File(strFilePath);
        final Uri screenshotUri = Uri.fromFile(file);

        // Unlike shareTwit, this intent is not pinned to a package, so the chooser offers every
        // activity that accepts the declared type.
        final Intent emailIntent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sTextHtml);
        mContext.startActivity(Intent.createChooser(emailIntent, "Share"));
    }

}
