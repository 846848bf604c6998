/*
 * Presents a plain Dialog of twenty flag images, each tied to one LanguageConvert constant. A tap
 * stores that constant through AppProperty.setLanguage, closes the dialog and then calls the
 * registered OnLanguageChangedListener, so the listener sees the new setting already saved.
 * Cancelling with back only closes the dialog and leaves the language and the listener untouched.
 * All wiring happens in the constructor, which also logs a Google Analytics screen view under
 * log_language. The dialog appears only once show() is called.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.DialogManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.analytics.tracking.android.GoogleAnalytics;

import net.LorraLia.ColoringGameForChristmas.R;
import net.LorraLia.ColoringGameForChristmas.Utils.Language.LanguageConvert;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class LanguageDefaultDialog extends Dialog {
	/**
	 * Public handles to the flag views, filled in by the constructor. Each field name ends in the
	 * short code used by its layout id; for example, mIVsau belongs to iv_language_sau.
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
     * Must be set before any flag is tapped, because onChanged calls it directly and a tap with no
     * listener registered throws a NullPointerException.
     */
    public OnLanguageChangedListener mListener;

  
    public void setOnLanguageChangedListener(OnLanguageChangedListener listener) {
		mListener = listener;
	}
    
    public Context mContext;
	/**
	 * Builds and wires the whole dialog at once, so a caller can set the listener right after
	 * construction and before show().
	 */
	public LanguageDefaultDialog(Context context) {
		super(context);
		
		// The no-title request has to come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_language);
		getWindow().setBackgroundDrawableResource(R.drawable.img_box_bg);
		
        // These lookups work only after setContentView. Every id must exist in dialog_language, or
        // the setOnClickListener calls below dereference null.
        mIVko 	= (ImageView)findViewById(R.id.iv_language_ko);
        mIVen 	= (ImageView)findViewById(R.id.iv_language_en);
        mIVcn 	= (ImageView)findViewById(R.id.iv_language_cn);
        mIVtw 	= (ImageView)findViewById(R.id.iv_language_tw);
        mIVja 	= (ImageView)findViewById(R.id.iv_language_ja);
        mIVfi 	= (ImageView)findViewById(R.id.iv_language_fi);
        mIVfr 	= (ImageView)findViewById(R.id.iv_language_fr);
        mIVge 	= (ImageView)findViewById(R.id.iv_language_ge);
        mIVru 	= (ImageView)findViewById(R.id.iv_language_ru);
        mIVua 	= (ImageView)findViewById(R.id.iv_language_ua);
        mIVtr 	= (ImageView)findViewById(R.id.iv_language_tr);
        mIVes 	= (ImageView)findViewById(R.id.iv_language_es);
        mIVvi 	= (ImageView)findViewById(R.id.iv_language_vi);
        mIVid 	= (ImageView)findViewById(R.id.iv_language_id);
        mIVit 	= (ImageView)findViewById(R.id.iv_language_it);
        mIVth 	= (ImageView)findViewById(R.id.iv_language_th);
        mIVpt 	= (ImageView)findViewById(R.id.iv_language_pt);
        mIVuk 	= (ImageView)findViewById(R.id.iv_language_uk);
        mIVsau 	= (ImageView)findViewById(R.id.iv_language_sau);
        mIVne 	= (ImageView)findViewById(R.id.iv_language_ne);
        
        // A back press may close the dialog. That path never reaches onChanged, so the stored
        // language and the listener stay as they were.
        setCancelable(true);


        // Every handler follows the same two steps: save the chosen constant first, then call
        // onChanged. Choosing the language already in use still saves it again and still notifies
        // the listener, since nothing compares the old value with the new one.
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
           mIVuk.setOnClickListener(new View.OnClickListener() {
     			@Override
     			public void onClick(View v) {
     				// The uk view maps to English (Great Britain), not Ukrainian; Ukrainian
     				// belongs to mIVua above.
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
           GoogleAnalytics.getInstance(getContext()).getTracker(getContext().getResources().getString(R.string.log_tracker)).sendView(getContext().getResources().getString(R.string.log_language));
	}
	
	/**
	 * Dismisses before notifying, so by the time onLanguageChanged runs, the dialog is already
	 * closing and the new language is already stored.
	 */
	private void onChanged() {
		dismiss();
		mListener.onLanguageChanged();
	}
	
	/**
	 * Callback for a completed choice. It carries no argument, so a receiver reads the new
	 * language back from AppProperty.
	 */
	public interface OnLanguageChangedListener {
		public abstract void onLanguageChanged();
	}
}
