/*
 * Runs in-app purchases through one of several store back ends, picked by the app type
 * StoreManager returns when the object is built. Callers build it, set a listener, call
 * setInAppHelper, then buy: type 11 goes through IabHelper and its inventory and purchase
 * listeners, and type 12 goes through SamsungIapHelper, whose install check, account step, service
 * bind and init lead to startPurchase. Outcomes come back through OnInAppBillingFinishedListener,
 * with a separate callback for each path. onResult parses a JSON receipt handed to it as a
 * ReceiptConfirm listener and reports a price, and getItemId maps the app's item codes to each
 * store's product ids.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.IAB;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.InApp.VerifyReceipt;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.IabHelper;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.IabResult;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.Inventory;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google.Purchase;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Sam.SamsungIapHelper;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Tstore.ParamsBuilder;
import net.LorraLia.ColoringGameForChristmas.Utils.Billing.Tstore.ReceiptConfirm;
import net.LorraLia.ColoringGameForChristmas.Utils.StoreManager.StoreManager;

public class InAppBilling implements SamsungIapHelper.OnInitIapListener,
        SamsungIapHelper.OnPaymentResultListener, ReceiptConfirm.OnReceiptResultListener {
    public static final int IN_APP_BILLING_SUCCESS = 0;
    public static final int IN_APP_BILLING_FAIL = 1;
    public IabHelper mIabHelper;
    public OnInAppBillingFinishedListener mListener;
    public SamsungIapHelper mSamsungIapHelper;
    private Context mContext;
    private Activity mActivity;
    /**
     * Passed as the mode to SamsungIapHelper.getInstance.
     */
    private int mIapMode = 0;
    private Purchase mPurchaseCrayon200, mPurchaseCrayon550, mPurchaseCrayon900, mPurchaseCrayon1200;
    /**
     * Holds the item between buy and onSucceedInitIap, because the type 12 flow passes through
     * several asynchronous steps before the purchase starts.
     */
    private String sItemId;
    private Gson mGson = new Gson();
    /**
     * Read once in the constructor, so a later change of app type in StoreManager does not reach
     * an existing instance.
     */
    private int iType;

    public InAppBilling(Activity activity, Context context) {
        iType = StoreManager.getInstance().getAppType();
        mActivity = activity;
        mContext = context;
    }

    public void setOnInAppBillingFinishedListener(OnInAppBillingFinishedListener listener) {
        mListener = listener;
    }

    /**
     * Receives the results of every consumeAsync call in this class and does nothing with them, so
     * the success reported to mListener does not wait for consumption to finish.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        }
    };

    /**
     * Must run before buy or bindIapService; otherwise mIabHelper or mSamsungIapHelper is still
     * null when they use it. Types other than 11 and 12 set up neither helper.
     */
    public void setInAppHelper() {
        if (iType == 11) {
            setGoogleInApp();
        } else if (iType == 12) {
            setSamungInApp();
        }
    }

    private void setGoogleInApp() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mIabHelper = new IabHelper(mContext, base64EncodedPublicKey);
        // Setup finishes asynchronously, and the inventory query runs only if it succeeds, so
        // unconsumed items are cleared at startup.
        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    mIabHelper.queryInventoryAsync(mGotInventoryListener);
                }
            }
        });
    }

    public void buy(String sItem) {
        if (iType == 11) {
            // 10001 is the request code the purchase flow uses, and the developer payload is
            // empty.
            mIabHelper.launchPurchaseFlow(mActivity, sItem, 10001, mPurchaseFinishedListener, "");
        } else if (iType == 12) {
            sItemId = sItem;
            checkInstalledIapPackage();
        }
    }

    // Consumes a previously owned item that was not consumed yet
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Consumes at most one item per query: the else-if chain stops at the first owned item,
        // checked in the order 2000, 5500, 9000, 12000. If two are owned, only the first is
        // consumed until the next query.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
                return;
            }

            mPurchaseCrayon200 = inventory.getPurchase("junimong_n_2000");
            mPurchaseCrayon550 = inventory.getPurchase("junimong_n_5500");
            mPurchaseCrayon900 = inventory.getPurchase("junimong_n_9000");
            mPurchaseCrayon1200 = inventory.getPurchase("junimong_new_12000");

            if ((mPurchaseCrayon200 != null) && verifyDeveloperPayload(mPurchaseCrayon200)) {
                mIabHelper.consumeAsync(inventory.getPurchase("junimong_n_2000"), mConsumeFinishedListener);
            } else if ((mPurchaseCrayon550 != null) && verifyDeveloperPayload(mPurchaseCrayon550)) {
                mIabHelper.consumeAsync(inventory.getPurchase("junimong_n_5500"), mConsumeFinishedListener);
            } else if ((mPurchaseCrayon900 != null) && verifyDeveloperPayload(mPurchaseCrayon900)) {
                mIabHelper.consumeAsync(inventory.getPurchase("junimong_n_9000"), mConsumeFinishedListener);
            } else if ((mPurchaseCrayon1200 != null) && verifyDeveloperPayload(mPurchaseCrayon1200)) {
                mIabHelper.consumeAsync(inventory.getPurchase("junimong_new_12000"), mConsumeFinishedListener);
            }
        }
    };

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // A failed purchase reports IN_APP_BILLING_FAIL with a null purchase and consumes
            // nothing.
            if (result.isFailure()) {
                if (mListener != null) {
                    mListener.onInAppBillingFinished(IN_APP_BILLING_FAIL, null);
                }
                return;
            } else if (verifyDeveloperPayload(purchase)) {
                // Consumes only these four SKUs. A SKU outside the list is not consumed but is
                // still reported as a success below.
                if (purchase.getSku().equals("junimong_n_2000")) {
                    mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals("junimong_n_5500")) {
                    mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals("color_game_chris_5000")) {
                    mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } else if (purchase.getSku().equals("junimong_new_12000")) {
                    mIabHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }

                // The success is reported right after consumeAsync is started, not when it
                // completes.
                if (mListener != null)
                    mListener.onInAppBillingFinished(IN_APP_BILLING_SUCCESS, purchase);
            }
        }
    };

    boolean verifyDeveloperPayload(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    private void setSamungInApp() {
        mSamsungIapHelper = SamsungIapHelper.getInstance(mContext, mIapMode);
        mSamsungIapHelper.setOnInitIapListener(this);
        mSamsungIapHelper.setOnPaymentResultListener(this);
    }

    /**
     * Shows the progress dialog and opens the account activity only when the store package is
     * installed and valid. An installed but invalid package gets an error dialog, and a missing
     * one starts its installation, so neither reaches the purchase.
     */
    private void checkInstalledIapPackage() {
        if (mSamsungIapHelper.isInstalledIapPackage(mContext)) {
            if (mSamsungIapHelper.isValidIapPackage(mContext)) {
                mSamsungIapHelper.showProgressDialog(mContext);
                mSamsungIapHelper.startAccountActivity(mActivity);
            } else {
                mSamsungIapHelper.showIapDialog(
                        mActivity,
                        mContext.getString(R.string.in_app_purchase),
                        mContext.getString(R.string.invalid_iap_package),
                        true,
                        null
                );
            }
        } else {
            mSamsungIapHelper.installIapPackage(mActivity);
        }
    }

    public void bindIapService() {
        // A bind result of 0 starts init, whose success arrives in onSucceedInitIap. Any other
        // result closes the progress dialog opened in checkInstalledIapPackage and shows a
        // bind-failure dialog.
        mSamsungIapHelper.bindIapService(new SamsungIapHelper.OnIapBindListener() {
            @Override
            public void onBindIapFinished(int result) {
                if (result == 0) {
                    mSamsungIapHelper.safeInitIap(mActivity);
                } else {
                    mSamsungIapHelper.dismissProgressDialog();
                    mSamsungIapHelper.showIapDialog(
                            mActivity,
                            mContext.getString(R.string.in_app_purchase),
                            mContext.getString(R.string.msg_iap_service_bind_failed),
                            false,
                            null
                    );
                }
            }
        });
    }

    @Override
    public void onSucceedInitIap() {
        // Closes the progress dialog shown before the account step, then starts the purchase for
        // the item saved by buy. The result arrives in onPaymentOk.
        mSamsungIapHelper.dismissProgressDialog();

        mSamsungIapHelper.startPurchase(mActivity, 1, "YOUR_SAMSUNG_ITEM_GROUP_ID", sItemId);
    }

    public void billingRequest(String itemId) {
        new ParamsBuilder()
                .put("appid", "YOUR_TSTORE_APP_ID")
                .put("product_id", itemId);
    }

    /**
     * The Google path calls onInAppBillingFinished, the Samsung path
     * onInAppBillingSamsungFinished, and onResult calls onInAppBillingTstoreFinished with a price.
     */
    public interface OnInAppBillingFinishedListener {
        void onInAppBillingFinished(int iResult, Purchase purchase);

        void onInAppBillingTstoreFinished(float price);

        void onInAppBillingSamsungFinished();
    }

    // Maps an item code to the product id of the current store
    public String getItemId(String sItem) {
        // Returns an empty string for an unknown item code or an app type other than 11, 12 or 13.
        // For example, "junimong_n_5500" with type 13 gives "0901250955", and with type 11 gives
        // the code unchanged.
        String sItemId = "";
        if ("junimong_n_2000".equals(sItem)) {
            if (iType == 11) {
                sItemId = sItem;
            } else if (iType == 12) {
                sItemId = "000001014779";
            } else if (iType == 13) {
                sItemId = "0901250954";
            }
        } else if ("junimong_n_5500".equals(sItem)) {
            if (iType == 11) {
                sItemId = sItem;
            } else if (iType == 12) {
                sItemId = "000001014780";
            } else if (iType == 13) {
                sItemId = "0901250955";
            }
        } else if ("junimong_n_9000".equals(sItem)) {
            if (iType == 11) {
                sItemId = sItem;
            } else if (iType == 12) {
                sItemId = "000001014782";
            } else if (iType == 13) {
                sItemId = "0901250956";
            }
        } else if ("junimong_new_12000".equals(sItem)) {
            if (iType == 11) {
                sItemId = sItem;
            } else if (iType == 12) {
                sItemId = "000001014783";
            } else if (iType == 13) {
                sItemId = "0901250957";
            }
        }
        return sItemId;
    }

    @Override
    public void onPaymentOk() {
        // Reports success without the purchase details.
        if (mListener != null) {
            mListener.onInAppBillingSamsungFinished();
        }
    }

    @Override
    public void onResult(String s) {
        // A null receipt string is ignored and the listener is not called.
        if (s != null) {
            VerifyReceipt verifyReceipt = mGson.fromJson(s, VerifyReceipt.class);
            float fPrice = 0.0F;
            // Only a detail of "0000" reaches the listener. The price comes from the first
            // product's id alone, so "0901250955" reports 330.0, and an id not listed reports 0.0.
            if (verifyReceipt.detail.equals("0000")) {
                String sProductId = verifyReceipt.product.get(0).product_id;
                if (sProductId.equals("0901250954")) {
                    fPrice = 100.0F;
                } else if (sProductId.equals("0901250955")) {
                    fPrice = 330.0F;
                } else if (sProductId.equals("0901250956")) {
                    fPrice = 600.0F;
                } else if (sProductId.equals("0901250957")) {
                    fPrice = 1300.0F;
                } else if (sProductId.equals("0901250958")) {
                    fPrice = 12600.0F;
                }
                if (mListener != null) {
                    mListener.onInAppBillingTstoreFinished(fPrice);
                }
            }
        }
    }
}
