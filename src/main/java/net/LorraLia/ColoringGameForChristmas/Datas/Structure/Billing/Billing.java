/*
 * Collects the in-app billing constants as public static finals: a request code, integer codes for
 * each billing market, per-market product id strings, and app ids and keys. Products are named
 * CRAYON_ followed by an amount, and the same suffix is reused across markets. Ids are grouped by
 * market in separate sections.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.Structure.Billing;

public class Billing
{
	public static final int RC_REQUEST			 			                 = 10001;



	// Inapp BILLING MARKET TYPE CODE
	public static final int GOOGLE 						                 	 = 11;// 구글
	/**
	 * The market codes are consecutive, running 11 through 15, and none equals RC_REQUEST.
	 */
	public static final int SAMSUNG 						                 = 12;// 삼성
	public static final int TSTORE                                           = 13;// T 스토어
	public static final int OPERA                                            = 14;// 오페라
	public static final int SLIDEME                                          = 15;// SlideMe
	
	

	//
	// GOOGLE PART
	public static final String BASE64ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	/**
	 * This section declares nine product ids. The id strings are separate values, so their digits
	 * need not match the amount in the constant name.
	 */
	public static final String CRAYON_100 								     = "color_game_chris_1000";
	public static final String CRAYON_200 								     = "junimong_n_2000";
	public static final String CRAYON_330 								     = "color_game_chris_3000";
	public static final String CRAYON_550 								     = "junimong_n_5500";
	public static final String CRAYON_600 								     = "color_game_chris_5000";
	public static final String CRAYON_900 								     = "junimong_n_9000";
	public static final String CRAYON_1200 								 	 = "junimong_new_12000";
	public static final String CRAYON_1300 								 	 = "color_game_chris_10000";
	public static final String CRAYON_12600 							 	 = "color_game_chris_90000";
	
	
	//
	// SAMSUNG PART
	public static final String SAMSUNG_ITEM_GROP_ID 						 = "YOUR_SAMSUNG_ITEM_GROUP_ID";
	/**
	 * Only amounts 200, 550, 900 and 1200 have ids in this section. These reuse the suffixes of
	 * the matching CRAYON_ constants above.
	 */
	public static final String SAMSUNG_ITEM_ID_CRAYON_200					 = "000001014779";
	public static final String SAMSUNG_ITEM_ID_CRAYON_550					 = "000001014780";
	public static final String SAMSUNG_ITEM_ID_CRAYON_900					 = "000001014782";	
	public static final String SAMSUNG_ITEM_ID_CRAYON_1200				 	= "000001014783";
	
	//
	// TSTORE PART
	public static final String TSTORE_CRAYON_330							 = "0901250955";
	public static final String TSTORE_CRAYON_600							 = "0901250956";
	public static final String TSTORE_CRAYON_100							 = "0901250954";
	public static final String TSTORE_CRAYON_1300							 = "0901250957";
	public static final String TSTORE_APPID									 = "YOUR_TSTORE_APP_ID";
	
	public static final String TSTORE_CRAYON_12600						     = "0901250958";
	
	//
	// TAPJOY PART
	public static final String TAPJOY_ID									 = "YOUR_TAPJOY_APP_ID";
	public static final String TAPJOY_KEY									 = "YOUR_TAPJOY_SECRET_KEY";
}
