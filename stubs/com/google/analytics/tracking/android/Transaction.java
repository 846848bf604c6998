// Stand-in for the Google Analytics v2 Transaction (and its builders): holds the values for a logged hit.
package com.google.analytics.tracking.android;

public final class Transaction {

	/**
	 * Only a text form of the values is kept here, and Tracker logs it as the hit; the library's
	 * Transaction keeps each value in its own field.
	 */
	private String sHit;

	private Transaction(String hit) {
		sHit = hit;
	}

	public void addItem(Item item) {
		sHit += " item=" + item.sHit;
	}

	@Override
	public String toString() {
		return sHit;
	}

	public static final class Builder {
		private String sHit;

		public Builder(String transactionId, long totalCostInMicros) {
			sHit = transactionId + " total=" + totalCostInMicros;
		}

		public Builder setAffiliation(String affiliation) {
			sHit += " " + affiliation;
			return this;
		}

		public Builder setTotalTaxInMicros(long totalTaxInMicros) {
			sHit += " tax=" + totalTaxInMicros;
			return this;
		}

		public Builder setShippingCostInMicros(long shippingCostInMicros) {
			sHit += " shipping=" + shippingCostInMicros;
			return this;
		}

		public Transaction build() {
			return new Transaction(sHit);
		}
	}

	public static final class Item {
		private final String sHit;

		private Item(String hit) {
			sHit = hit;
		}

		public static final class Builder {
			private final String sHit;

			public Builder(String sku, String name, long priceInMicros, long quantity) {
				sHit = sku + " " + name + " " + priceInMicros + "x" + quantity;
			}

			public Item build() {
				return new Item(sHit);
			}
		}
	}
}
