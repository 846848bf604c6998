/*
 * Fragment-based twin of the language picker. It inflates dialog_language in onCreateView, binds
 * twenty flag images and ties each one to a LanguageConvert constant. A tap saves that constant
 * via AppProperty.setLanguage, dismisses the fragment and calls the OnLanguageChangedListener,
 * which therefore finds the new setting already stored. A Google Analytics screen view under
 * log_language is sent every time the view is created, so a recreated fragment logs again.
 * Cancelling closes the dialog without saving or notifying.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class LanguageDialog extends DialogFragment{

    /**
     * Public view handles. They stay null until onCreateView runs, and after any recreation they
     * point at the newest inflated views.
     */
    public ImageView mIVko;
    public ImageView mIVen;
    public ImageView mIVcn;
    public ImageView mIVtw;
    public ImageView mIVja;
    public ImageView mIVfi;
    public ImageView mIVfr;
    public ImageView mIVge;
    public ImageView mIVru;
   	public ImageView mIVua;
    public ImageView mIVtr;
   	public ImageView mIVes;
    public ImageView mIVvi;
    public ImageView mIVid;
    public ImageView mIVit;
    public ImageView mIVth;
    public ImageView mIVpt;
    public ImageView mIVuk;
    public ImageView mIVsau;
    public ImageView mIVne;

    /**
     * The fragment framework needs this public no-argument constructor to rebuild the dialog after
     * a configuration change or after the process is killed.
     */
    public LanguageDialog() {
        super();
    }
    /**
     * Held only in this field and never written to the Bundle, so a fragment rebuilt by the
     * framework has no listener until the host calls setOnLanguageChangedListener again. onChanged
     * uses it without a null check.
     */
    public OnLanguageChangedListener mListener;
    public void setOnLanguageChangedListener(OnLanguageChangedListener listener) {
        mListener = listener;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_language, container, false);
    
        // Has to precede content being set on the dialog window, and the framework sets that
        // content after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);

        // Views are looked up in the freshly inflated tree, not through getDialog(), because that
        // tree is not attached to the dialog yet.
        mIVko 	= (ImageView)mView.findViewById(R.id.iv_language_ko);
        mIVen 	= (ImageView)mView.findViewById(R.id.iv_language_en);
        mIVcn 	= (ImageView)mView.findViewById(R.id.iv_language_cn);
        mIVtw 	= (ImageView)mView.findViewById(R.id.iv_language_tw);
        mIVja 	= (ImageView)mView.findViewById(R.id.iv_language_ja);
        mIVfi 	= (ImageView)mView.findViewById(R.id.iv_language_fi);
        mIVfr 	= (ImageView)mView.findViewById(R.id.iv_language_fr);
        mIVge 	= (ImageView)mView.findViewById(R.id.iv_language_ge);
        mIVru 	= (ImageView)mView.findViewById(R.id.iv_language_ru);
        mIVua 	= (ImageView)mView.findViewById(R.id.iv_language_ua);
        mIVtr 	= (ImageView)mView.findViewById(R.id.iv_language_tr);
        mIVes 	= (ImageView)mView.findViewById(R.id.iv_language_es);
        mIVvi 	= (ImageView)mView.findViewById(R.id.iv_language_vi);
        mIVid 	= (ImageView)mView.findViewById(R.id.iv_language_id);
        mIVit 	= (ImageView)mView.findViewById(R.id.iv_language_it);
        mIVth 	= (ImageView)mView.findViewById(R.id.iv_language_th);
        mIVpt 	= (ImageView)mView.findViewById(R.id.iv_language_pt);
        mIVuk 	= (ImageView)mView.findViewById(R.id.iv_language_uk);
        mIVsau 	= (ImageView)mView.findViewById(R.id.iv_language_sau);
        mIVne 	= (ImageView)mView.findViewById(R.id.iv_language_ne);
        
        // DialogFragment's own setCancelable, which also controls the underlying Dialog. A cancel
        // leaves both the language and the listener untouched.
        setCancelable(true);


        // Each of the twenty handlers saves its constant before calling onChanged. Picking the
        // current language saves and notifies all the same.
        mIVko.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_KOREAN);
				onChanged();
			}
		});
        mIVen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_ENGLISH);
				onChanged();
			}
		});
        mIVcn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_SIMP_CHINESE);
				onChanged();
			}
		});
        mIVtw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_TRAD_CHINESE);
				onChanged();
			}
		});
        mIVja.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_JAPANESE);
				onChanged();
			}
		});
        mIVfi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Finnish);
				onChanged();
			}
		});
        mIVfr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_French);
				onChanged();
			}
		});
        mIVge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_German);
				onChanged();
			}
		});
        mIVru.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Russian);
				onChanged();
			}
		});
        mIVua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Ukrainian);
				onChanged();
			}
		});
        mIVtr.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Turkish);
    				onChanged();
    			}
    		});
           mIVes.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Spanish);
    				onChanged();
    			}
    		});
           mIVvi.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Vietnamese);
   				onChanged();
   			}
   		});

           mIVid.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Indonesian);
   				onChanged();
   			}
   		});

           mIVit.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Italian);
   				onChanged();
   			}
   		});

           mIVth.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Thai);
   				onChanged();
   			}
   		});

           mIVpt.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Portuguese);
   				onChanged();
   			}
   		});
           // mIVuk selects English (Great Britain); Ukrainian is handled by mIVua.
           mIVuk.setOnClickListener(new View.OnClickListener() {
     			@Override
     			public void onClick(View v) {
     				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_English_Great_Britain);
     				onChanged();
     			}
     		});
           mIVsau.setOnClickListener(new View.OnClickListener() {
     			@Override
     			public void onClick(View v) {
     				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Saudi_Arabia);
     				onChanged();
     			}
     		});
           mIVne.setOnClickListener(new View.OnClickListener() {
     			@Override
     			public void onClick(View v) {
     				AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Netherlands);
     				onChanged();
     			}
     		});

           //GA
           GoogleAnalytics.getInstance(this.getActivity().getApplicationContext()).getTracker(getResources().getString(R.string.log_tracker)).sendView(getResources().getString(R.string.log_language));
        // DialogFragment attaches this view as the dialog's content.
        return mView;
    }

	/**
	 * Uses plain dismiss(), which commits a fragment transaction. The listener is called right
	 * after, with the new language already stored.
	 */
	private void onChanged() {
		dismiss();
		mListener.onLanguageChanged();
	}
	
	/**
	 * No arguments are passed; the receiver reads the chosen language back from AppProperty.
	 */
	public interface OnLanguageChangedListener {
		public abstract void onLanguageChanged();
	}
}
