package net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing.InApp;

import java.util.ArrayList;

/**
 * T store 영수증 검증 결과 (Gson). detail "0000" 이 성공.
 */
public class VerifyReceipt
{
	public String detail;
	public ArrayList<Product> product;

	public static class Product
	{
		public String product_id;
	}
}
