package net.LorraLia.ColoringGameForChristmas.Datas.Structure.Purchase;

/**
 * 구매 파일 (Purchase.Data) 내용. Gson 으로 저장, 읽기.
 */
public class PurchaseData
{
	public float fMyCrayon;			// 보유 크레파스
	public String sLastDay;			// 마지막 일일 보너스 날짜 (yyyy-MM-dd)
	public float fCrayonSet1;		// 크레파스 세트 1 구매 (1 = 구매)
	public float fCrayonSet2;		// 크레파스 세트 2 구매 (1 = 구매)
	public float fFreeCoupon;		// 사용한 무료 쿠폰 수
	public float fReview;			// 리뷰 보상 (1 = 받음)
	public float fLike;				// 좋아요 보상 (1 = 받음)
	public float fShare_colorgame;	// 공유 보상 (1 = 받음)
}
