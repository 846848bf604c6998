// Stand-in for the Samsung IAP (v2) sample's SamsungIapHelper: the IAP package is looked up on the device; account, service and init succeed, every payment ends cancelled (unpaid). Results reach the activity's onActivityResult as from Samsung's screens.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Sam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Sam.vo.PurchaseVO;

public class SamsungIapHelper {

	private static final String IAP_PACKAGE_NAME = "com.sec.android.iap";

	private static final int REQUEST_CODE_IS_ACCOUNT_CERTIFICATION = 2;

	private static final int IAP_ERROR_NONE = 0;
	private static final int IAP_PAYMENT_IS_CANCELED = 1;

	private static SamsungIapHelper instance;

	private OnInitIapListener mOnInitIapListener;
	private OnPaymentResultListener mOnPaymentResultListener;
	private ProgressDialog mProgressDialog;

	public static SamsungIapHelper getInstance(Context context, int mode) {
		if (instance == null) {
			instance = new SamsungIapHelper();
		}
		return instance;
	}

	public void setOnInitIapListener(OnInitIapListener listener) {
		mOnInitIapListener = listener;
	}

	public void setOnPaymentResultListener(OnPaymentResultListener listener) {
		mOnPaymentResultListener = listener;
	}

	public boolean isInstalledIapPackage(Context context) {
		try {
			context.getPackageManager().getApplicationInfo(IAP_PACKAGE_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 서명 확인은 하지 않는다: 설치돼 있으면 유효
	public boolean isValidIapPackage(Context context) {
		return isInstalledIapPackage(context);
	}

	public void installIapPackage(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("samsungapps://ProductDetail/" + IAP_PACKAGE_NAME)));
	}

	public void showProgressDialog(Context context) {
		mProgressDialog = ProgressDialog.show(context, "", "Waiting...");
	}

	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showIapDialog(final Activity activity, String title, String message, final boolean finishActivity, final Runnable onClickRunnable) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (onClickRunnable != null) {
							onClickRunnable.run();
						}
						if (finishActivity) {
							activity.finish();
						}
					}
				})
				.show();
	}

	// 삼성 계정 인증: 통과로 답한다 (requestCode 2)
	public void startAccountActivity(Activity activity) {
		sendResult(activity, REQUEST_CODE_IS_ACCOUNT_CERTIFICATION, Activity.RESULT_OK, new Intent());
	}

	/**
	 * This stub reports success at once and binds nothing, unlike Samsung's helper, which binds
	 * the IAP service and answers only after the connection comes up or fails.
	 */
	public void bindIapService(OnIapBindListener listener) {
		listener.onBindIapFinished(IAP_ERROR_NONE);
	}

	/**
	 * This stub calls the success callback at once, unlike Samsung's helper, which runs the init
	 * request against the bound service and can report failure.
	 */
	public void safeInitIap(Activity activity) {
		mOnInitIapListener.onSucceedInitIap();
	}

	// 결제: 항상 취소로 답한다
	public void startPurchase(Activity activity, int requestCode, String itemGroupId, String itemId) {
		Intent data = new Intent();
		data.putExtra("THIRD_PARTY_NAME", activity.getPackageName());
		data.putExtra("STATUS_CODE", IAP_PAYMENT_IS_CANCELED);
		data.putExtra("ERROR_STRING", "Payment canceled.");
		data.putExtra("ITEM_ID", itemId);
		sendResult(activity, requestCode, Activity.RESULT_CANCELED, data);
	}

	// 구매 검증: 확인해 주는 서버가 없으니 늘 실패 (unpaid)
	public void verifyPurchaseResult(Activity activity, PurchaseVO purchaseVO) {
		showIapDialog(activity, "Payment error", "The purchase could not be verified.", false, null);
	}

	// 삼성 화면 대신: 다음 메인 루프 차례에 액티비티의 onActivityResult 로 답한다
	private void sendResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, resultCode, data);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public interface OnInitIapListener {
		public void onSucceedInitIap();
	}

	public interface OnPaymentResultListener {
		public void onPaymentOk();
	}

	public interface OnIapBindListener {
		public void onBindIapFinished(int result);
	}
}
