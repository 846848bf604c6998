// Stand-in for the Google Analytics v2 Transaction (and its builders): holds the values for a logged hit.
package com.google.analytics.tracking.android;

import java.util.ArrayList;

public final class Transaction {

	private final String sTransactionId;
	private final long lTotalCostInMicros;
	private final String sAffiliation;
	private final long lTotalTaxInMicros;
	private final long lShippingCostInMicros;
	private final ArrayList<Item> mItems = new ArrayList<Item>();

	private Transaction(Builder builder) {
		sTransactionId = builder.sTransactionId;
		lTotalCostInMicros = builder.lTotalCostInMicros;
		sAffiliation = builder.sAffiliation;
		lTotalTaxInMicros = builder.lTotalTaxInMicros;
		lShippingCostInMicros = builder.lShippingCostInMicros;
	}

	public void addItem(Item item) {
		mItems.add(item);
	}

	@Override
	public String toString() {
		return sTransactionId + " " + sAffiliation + " total=" + lTotalCostInMicros + " tax=" + lTotalTaxInMicros
				+ " shipping=" + lShippingCostInMicros + " items=" + mItems;
	}

	public static final class Builder {
		private final String sTransactionId;
		private final long lTotalCostInMicros;
		private String sAffiliation;
		private long lTotalTaxInMicros;
		private long lShippingCostInMicros;

		public Builder(String transactionId, long totalCostInMicros) {
			sTransactionId = transactionId;
			lTotalCostInMicros = totalCostInMicros;
		}

		public Builder setAffiliation(String affiliation) {
			sAffiliation = affiliation;
			return this;
		}

		public Builder setTotalTaxInMicros(long totalTaxInMicros) {
			lTotalTaxInMicros = totalTaxInMicros;
			return this;
		}

		public Builder setShippingCostInMicros(long shippingCostInMicros) {
			lShippingCostInMicros = shippingCostInMicros;
			return this;
		}

		public Transaction build() {
			return new Transaction(this);
		}
	}

	public static final class Item {
		private final String sSku;
		private final String sName;
		private final long lPriceInMicros;
		private final long lQuantity;

		private Item(Builder builder) {
			sSku = builder.sSku;
			sName = builder.sName;
			lPriceInMicros = builder.lPriceInMicros;
			lQuantity = builder.lQuantity;
		}

		@Override
		public String toString() {
			return sSku + " " + sName + " " + lPriceInMicros + "x" + lQuantity;
		}

		public static final class Builder {
			private final String sSku;
			private final String sName;
			private final long lPriceInMicros;
			private final long lQuantity;

			public Builder(String sku, String name, long priceInMicros, long quantity) {
				sSku = sku;
				sName = name;
				lPriceInMicros = priceInMicros;
				lQuantity = quantity;
			}

			public Item build() {
				return new Item(this);
			}
		}
	}
}
