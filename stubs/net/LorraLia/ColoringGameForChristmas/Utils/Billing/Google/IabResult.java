// Stand-in for the In-app Billing v3 sample's IabResult: a response code and its message.
package net.LorraLia.ColoringGameForChristmas.Utils.Billing.Google;

public class IabResult {

	private final int iResponse;
	private final String sMessage;

	public IabResult(int response, String message) {
		iResponse = response;
		sMessage = message;
	}

	public boolean isSuccess() {
		return iResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + sMessage + " (response: " + iResponse + ")";
	}
}
