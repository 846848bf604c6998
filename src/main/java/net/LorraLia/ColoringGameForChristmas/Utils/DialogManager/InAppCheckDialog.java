/*
 * Confirms an in-app purchase before it starts. The product id comes in through the arguments
 * bundle and is matched to a fixed Korean message stating a price and a crayon amount. When yes is
 * tapped, the id goes to the OnInAppCheckListener. The class extends the framework
 * android.app.DialogFragment, not the support one, so it must be shown through the framework
 * FragmentManager.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import net.LorraLia.ColoringGameForChristmas.R;

public class InAppCheckDialog extends DialogFragment {
	
	public ImageButton mIByes;
	public ImageButton mIBno;
	public TextView mTVresult;
	public String sPid;

	OnInAppCheckListener mListener;      
	
	public void setOnInAppCheckListener( OnInAppCheckListener listener ) {
		mListener = listener;
	}
	
	public interface OnInAppCheckListener {
		
		public void OnInAppCheck( String pid );
	}
	
	   /**
	    * Stores the id in the arguments so onCreate can restore it after recreation. Created
	    * without this factory, getArguments() returns null and onCreate fails.
	    */
	   public static InAppCheckDialog newInstance(String pid)
	    {
		    InAppCheckDialog mCouponResultDialog = new InAppCheckDialog();
	        Bundle args = new Bundle();
	        args.putString("pid", pid);
	        mCouponResultDialog.setArguments(args);

	        return mCouponResultDialog;
	    }
	   
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        sPid = getArguments().getString("pid");
	    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View mView = inflater.inflate(R.layout.dialog_inapp_check, container,
				false);

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(
				R.drawable.img_box_bg);
		
		mTVresult = (TextView) mView.findViewById(R.id.tv_inapp_check);
		mIByes = (ImageButton) mView.findViewById(R.id.ib_yes);
		mIBno = (ImageButton) mView.findViewById(R.id.ib_no);
		
		// An id other than the five listed leaves the text empty, yet yes still passes that id on.
		String sMsg = "";
		
		if ( "0901250954".equals(sPid) )
		{
			
			sMsg = "현금 1,000원이 결제됩니다.\n100 크레용 충전하시겠습니까?";
		}
		else if ( "0901250955".equals(sPid) )
		{
			sMsg = "현금 3,000원이 결제됩니다.\n330 크레용 충전하시겠습니까?";
		}
		else if ( "0901250956".equals(sPid) )
		{
			sMsg = "현금 5,000원이 결제됩니다.\n600 크레용 충전하시겠습니까?";
		}
		else if ( "0901250957".equals(sPid) )
		{
			sMsg = "현금 10,000원이 결제됩니다.\n1,300 크레용 충전하시겠습니까?";
		}
		else if ( "0901250958".equals(sPid) )
		{
			sMsg = "현금 90,000원이 결제됩니다.\n12,600 크레용 "
					+ " 충전하시겠습니까?";
		}

		
		mTVresult.setText(sMsg);
		
		
		mIByes.setOnClickListener( new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
				// dismiss sits inside this check, so with no listener set, tapping yes leaves the
				// dialog open.
				if ( mListener != null )
				{
					mListener.OnInAppCheck(sPid);
					dismiss();
				}
			}
		});
		
		mIBno.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		return mView;
	}

}
