/*
 * Shows a grid of colors the user can pick, built from the mix table. For -1 it lists every color
 * that appears in any pair; otherwise it lists only the colors paired with the given color code.
 * onCreateView gathers the list, removes duplicates and hands it to the adapter, and a tap reports
 * the tapped entry's code to the listener and closes the dialog. The color code travels in the
 * arguments bundle, so newInstance is the way to create this dialog.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import java.util.ArrayList;

import net.LorraLia.ColoringGameForChristmas.Datas.Container.ColorSelector.ColorSelectorAdapter;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.MixColorList.MixColorList;
import net.LorraLia.ColoringGameForChristmas.Datas.Structure.MixTable.MixTable;
import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;

public class ColorSelectorDialog extends DialogFragment{
	
	public GridView mGVcolorSelector;
	
	public ColorSelectorAdapter mColorSelectorAdapter = new ColorSelectorAdapter(MyApplication.getContext());
	
	/**
	 * Color code read from the arguments; -1 means the whole palette, and any other value selects
	 * the partners of that code.
	 */
	int iNum;
	
	private ArrayList<MixColorList> mMixColorListArray = new ArrayList<MixColorList>();
	
	private MixColorList mMixColorList;

	public interface OnColorSelectedListener {
		void onColorSelected(int color); 
	}
	OnColorSelectedListener mListener;

	public void setOnColorSelectedListener(OnColorSelectedListener listener){
		mListener = listener;
	}

	private MixTable mMixTable = new MixTable();
	
	public ColorSelectorDialog(){
		
	}
	
	public static ColorSelectorDialog newInstance(int num) {
		ColorSelectorDialog mColorSelectorDialog = new ColorSelectorDialog();

		Bundle args = new Bundle();
		args.putInt("num", num);
		mColorSelectorDialog.setArguments(args);

		return mColorSelectorDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		iNum = getArguments().getInt("num");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.dialog_color_selector, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		
		mGVcolorSelector = (GridView) mView.findViewById(R.id.gv_selector);
		
		// Each mix-table row holds a pair, and a row that matches on either side contributes the
		// other side: a row pairing 4 with 7 gives 7 when iNum is 4 and gives 4 when iNum is 7.
		for (int i = 0; i < mMixTable.mDatas.size(); i++) {
			
			if (iNum == -1) { // 팔레트
				
				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode1);
				mMixColorListArray.add(mMixColorList);
				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode2);
				mMixColorListArray.add(mMixColorList);
				
			} else if(iNum == mMixTable.mDatas.get(i).iCode1) { // 좌측
				
				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode2);
				mMixColorListArray.add(mMixColorList);
				
			} else if(iNum == mMixTable.mDatas.get(i).iCode2) { // 우측
				
				mMixColorList = new MixColorList(mMixTable.mDatas.get(i).iCode1);
				mMixColorListArray.add(mMixColorList);
				
			}
			
		}
		// Keeps the first occurrence of each code; j steps back after a removal because the later
		// items shift down one place. For codes 3,5,3,5, the pass with i=0 drops index 2 to give
		// 3,5,5, then the pass with i=1 drops index 2 to give 3,5.
		for ( int i = 0; i < mMixColorListArray.size(); i++) {
            
            for ( int j = i + 1; j < mMixColorListArray.size(); j++) {
                     
               if ( mMixColorListArray.get(i).iCode == mMixColorListArray.get(j).iCode){  // remove duplicate colors
            	   mMixColorListArray.remove(j);
            	   j--;
               }
         }
        
	}
		
		mColorSelectorAdapter.addItem(mMixColorListArray);
		
		mGVcolorSelector.setAdapter(mColorSelectorAdapter);
		
		setCancelable(true);
		
		mGVcolorSelector.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The dialog closes only when a listener is set; without one, a tap leaves it
				// open.
				if(mListener != null) {
					mListener.onColorSelected(mMixColorListArray.get(position).iCode);
					dismiss();
				}
			}});
		
		GoogleAnalytics.getInstance(getActivity().getApplicationContext())
			.getTracker(getResources().getString(R.string.log_tracker))
			.sendView(getResources().getString(R.string.log_dialog_exit));
		
		return mView;
	}
}
