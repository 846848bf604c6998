/*
 * Keeps the player's crayon balance and reward flags in a PurchaseData object, stored as Gson JSON
 * that mAesCrypto encrypts into the app-private file "Purchase.Data". The salt is mMD.encrypt
 * applied to the AppProperty date. Every public change method runs the same cycle: init() reads
 * and decrypts the file into mPurchaseData, one field is changed, and save() encrypts and rewrites
 * the whole file. Exceptions are caught and printed, so a failed call returns quietly without
 * saving.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.PurchaseManager;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.LorraLia.ColoringGameForChristmas.Datas.Structure.Purchase.PurchaseData;
import net.LorraLia.ColoringGameForChristmas.Utils.AESCrypto.AESCrypto;
import net.LorraLia.ColoringGameForChristmas.Utils.MD.MD;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

// 처음 인벤토리를 읽어와서 각각의 정보를 확인하고 
// 혹시모를 변조를 막기 위해 AES암호화로 해당 파일을 한번더 확인함
//
// 파일이 없을경우 파일을 만들고
// 변경이 있을 때마다 파일을 읽고 , 정보를 설정한후, 다시 저장한다
public class PurchaseManager 
{
	private Context mContext;
	/**
	 * Created lazily by getInstance, and shared by all callers that use it.
	 */
	private static PurchaseManager instance	= null;
	private AESCrypto mAesCrypto			= null;
	private MD mMD							= null;
	private Gson gson 						= null;
	private String sMD 						= null;
	private String sPurchase				= null;
	private String json 					= null;
	private PurchaseData mPurchaseData 		= null;
	//
	private String FILE = "Purchase.Data";

	//
	public PurchaseManager() 
	{
		mContext 	= MyApplication.getContext();
		mAesCrypto 	= new AESCrypto();
		mMD 		= new MD();
		gson 		= new Gson();
	}
	//
	public static PurchaseManager getInstance() 
	{
		if ( instance == null ) instance = new PurchaseManager();
		return instance;
	}
	//
	// create or read
	public PurchaseData getData()
	{
		PurchaseData data;
		try 
		{
			sPurchase = readData();
			// Computes the same salt as init(), but into a local that hides the field. save()
			// reads the field, so a getData() call on its own does not prepare a save.
			String sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));
			mAesCrypto.setSalt(sMD);
			// If an exception is thrown before or during decryption, sPurchase keeps the raw text
			// readData returned rather than becoming null.
			sPurchase = mAesCrypto.Decrypt(sPurchase);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		if(sPurchase != null){
			data = gson.fromJson(sPurchase, PurchaseData.class);
		}else{
			// 저장된 데이터가 없는 경우
			data = new PurchaseData();
			// Only this branch stores into the field. init() reassigns mPurchaseData from the
			// return value in either case.
			mPurchaseData = data;
		}
		
		return data;
	}
	
	// 날짜가 바뀌었으면 크레파스 10개 지급
	public boolean checkLastDate()
	{
		Locale mlocale = new Locale(Locale.KOREAN.getLanguage().toString(), Locale.KOREA.getCountry().toString(), Locale.KOREA.getVariant().toString());
		// The pattern is all digits, so today's text differs from the stored one whenever the
		// calendar day differs.
		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", mlocale);		
		Date d 	= new Date();
		String sData = mSimpleDateFormat.format(d);
		boolean result = false ;
		try 
		{
			init();
			
			if(mPurchaseData.sLastDay == null){
				// 첫 실행 후 체크한 경우
				mPurchaseData.fMyCrayon += 10;
				mPurchaseData.sLastDay = sData;
				save();
				result = true;
			}else{
				// Any difference in the day string counts as a new day, including an earlier day,
				// and each one adds 10 crayons.
				if(!sData.equals(mPurchaseData.sLastDay)){
					mPurchaseData.fMyCrayon += 10;
					mPurchaseData.sLastDay = sData;
					save();
					result = true;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return result;
	}
	
	// 구매
	public void setCrayon(float fResult)
	{
		try 
		{
			// Overwrites the balance rather than adding to it, so the caller passes the final
			// total.
			init();
			mPurchaseData.fMyCrayon = fResult;
			save();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void buyCrayonSet(int id){
		
		try {
			init();
			switch(id){
				case 1 :
					mPurchaseData.fCrayonSet1 = 1;
					break;
				case 2 :
					mPurchaseData.fCrayonSet2 = 1;
					break;
				default :
					break;
			}
			// The 200 is subtracted after the switch, for every id. Only ids 1 and 2 set a flag.
			mPurchaseData.fMyCrayon -= 200;
			save();
		} catch (Exception e) {
			e.printStackTrace();
		}	

	}
	
	public void setFreeCount(float f)
	{
		try 
		{
			init();
			mPurchaseData.fFreeCoupon = f;
			save();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	// 마이크레파스에서 -해줌 
	public void menuEnter(int remain)
	{
		try 
		{
			init();
			// Subtracts remain from the balance. No lower bound is checked here.
			mPurchaseData.fMyCrayon -= remain;
			save();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void giveFreeReivewLike(int type)
	{
		try 
		{
			init();			
			float giveCrayon = 0f;
			// Type 1 sets fReview and adds 50, type 2 sets fLike and adds 50, and type 3 sets
			// fShare_colorgame and adds 70. Any other type adds 0 but still rewrites the file.
			switch(type){
				case 1 :
					mPurchaseData.fReview = 1;
					giveCrayon = 50;
					break;
				case 2 : 
					mPurchaseData.fLike = 1;
					giveCrayon = 50;
					break;
				case 3 :
					mPurchaseData.fShare_colorgame = 1;
					giveCrayon = 70;
					break;
				default : 
					break;
			}
			mPurchaseData.fMyCrayon += giveCrayon;
			save();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void giveVideoAdsWatched()
	{
		try 
		{
			init();
			mPurchaseData.fMyCrayon += 5;
			save();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Must run before save(), because it sets the sMD field that save() uses as the salt. The
	 * NoSuchAlgorithmException is declared for the mMD.encrypt call.
	 */
	private void init() throws NoSuchAlgorithmException
	{
		sPurchase = readData();
		sMD = mMD.encrypt(String.valueOf(AppProperty.getInstance().getDate()));
		// The empty object is replaced by getData()'s result on the next line.
		mPurchaseData = new PurchaseData();
		mPurchaseData = getData();
	}
	
	private void save() throws Exception
	{
		json = gson.toJson(mPurchaseData, PurchaseData.class).toString() ;
		mAesCrypto.setSalt(sMD);
		String data = mAesCrypto.Encrypt(json);
		saveData(data);
	}
	
	/**
	 * Lines are joined with no separator. A missing file is caught, so the result is an empty
	 * string, never null.
	 */
	private String readData() 
	{
		StringBuilder mStringBuilder = new StringBuilder();
		FileInputStream file = null;
		try 
		{
			file = mContext.openFileInput(FILE);
			BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(file));
			String temp = null;
			while ((temp = mBufferedReader.readLine()) != null)
				mStringBuilder.append(temp);
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		} 
		finally 
		{
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mStringBuilder.toString();
	}



	private void saveData(String data) {
		
		FileOutputStream file = null;
		try 
		{
			// MODE_PRIVATE replaces the previous file contents instead of appending.
			file = mContext.openFileOutput(FILE, Context.MODE_PRIVATE);
			file.write(data.getBytes());
			file.flush();
			// Reached only after the write and flush succeed, so the save flag is never set by a
			// failed write.
			AppProperty.getInstance().setSave(true);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			if (file != null) {
				try {
					file.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}



}
