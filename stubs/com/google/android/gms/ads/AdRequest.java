// Stand-in for the Google Mobile Ads AdRequest: carries the child-directed tag, requests nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	final boolean bChildDirected;

	private AdRequest(Builder builder) {
		bChildDirected = builder.bChildDirected;
	}

	public static final class Builder {
		private boolean bChildDirected;

		public Builder tagForChildDirectedTreatment(boolean tagForChildDirectedTreatment) {
			bChildDirected = tagForChildDirectedTreatment;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
