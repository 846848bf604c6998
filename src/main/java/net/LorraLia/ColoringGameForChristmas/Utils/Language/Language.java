/*
 * Chooses the app's display language and applies it to the application's resources. When the
 * stored language is 0, the constructor maps the device's three-letter country code to a
 * LanguageConvert constant and saves it in AppProperty. In every case it then calls
 * languageChange, which reads the stored value back, builds the matching Locale, and pushes it
 * into both the default Locale and the resource configuration. Because languageChange is public,
 * it can be called again after the stored language changes.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.Language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import net.LorraLia.ColoringGameForChristmas.Utils.MyApplication;
import net.LorraLia.ColoringGameForChristmas.Utils.PropertyManager.AppProperty;

public class Language {

    /**
     * Context obtained from MyApplication.getContext(); languageChange updates this context's
     * Resources.
     */
    private Context mContext;

    public Language() {
        mContext = MyApplication.getContext();

        try {
            // On first run, pick the language from the system locale's country code
            if(AppProperty.getInstance().getLanguage() == 0)
            {
                // getISO3Country returns the ISO 3166 three-letter country code, such as "KOR" for
                // ko_KR, and the checks below compare it ignoring case. A locale with no country
                // gives an empty string, which matches no branch. A locale whose country has no
                // three-letter code makes it throw MissingResourceException, which the catch
                // handles.
                String _sSystemCountry = mContext.getResources().getConfiguration().locale.getISO3Country().toString();

                // Only the listed codes set a language. Any other code leaves the stored value at
                // 0, so languageChange uses its English default and this detection runs again the
                // next time a Language is built.
                if(_sSystemCountry.equalsIgnoreCase("kor"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_KOREAN);
                }
                else if(_sSystemCountry.equalsIgnoreCase("eng"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_ENGLISH);
                }
                else if(_sSystemCountry.equalsIgnoreCase("jpn"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_JAPANESE);
                }
                else if(_sSystemCountry.equalsIgnoreCase("chn"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_SIMP_CHINESE);
                }
                else if(_sSystemCountry.equalsIgnoreCase("twn"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_TRAD_CHINESE);
                }
                else if(_sSystemCountry.equalsIgnoreCase("fin"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Finnish);
                }
                else if(_sSystemCountry.equalsIgnoreCase("fra"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_French);
                }
                else if(_sSystemCountry.equalsIgnoreCase("deu"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_German);
                }
                else if(_sSystemCountry.equalsIgnoreCase("ukr"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Ukrainian);
                }
                else if(_sSystemCountry.equalsIgnoreCase("rus"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Russian);
                }
                else if(_sSystemCountry.equalsIgnoreCase("tur"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Turkish);
                }
                else if(_sSystemCountry.equalsIgnoreCase("esp"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Spanish);
                }
                else if(_sSystemCountry.equalsIgnoreCase("vnm"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Vietnamese);
                }
                else if(_sSystemCountry.equalsIgnoreCase("idn"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Indonesian);
                }
                else if(_sSystemCountry.equalsIgnoreCase("ita"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Italian);
                }
                else if(_sSystemCountry.equalsIgnoreCase("tha"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Thai);
                }
                else if(_sSystemCountry.equalsIgnoreCase("prt"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Portuguese);
                }
                else if(_sSystemCountry.equalsIgnoreCase("gbr"))
                {
                    // A device in the United Kingdom gets the British English entry rather than US
                    // English.
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_English_Great_Britain);
                }
                else if(_sSystemCountry.equalsIgnoreCase("nld"))
                {
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Netherlands);
                }
                else if(_sSystemCountry.equalsIgnoreCase("sau"))
                {
                    // Leads to the entry that languageChange turns into a language-only "ar"
                    // locale.
                    AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_Saudi_Arabia);
                }
            }
        } catch (Exception e) {
            // Any exception during detection, whether from getResources or getISO3Country, stores
            // English instead of leaving the value at 0.
            AppProperty.getInstance().setLanguage(LanguageConvert.eLANGUAGE_ENGLISH);
        }finally{
            // Because this is in finally, the locale is applied whether detection succeeded,
            // failed, or was skipped because a language was already stored.
            languageChange();
        }
    }

    /**
     * Turns the stored language constant into a Locale. Any value without a case, including 0 or
     * 6, falls to default and gives en_US. For example, a stored 16 takes Locale.ITALY's fields
     * and gives it_IT.
     */
    public void languageChange() {
        Locale enLocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
        // Starts from a new Configuration whose only field set here is locale, before it is passed
        // to updateConfiguration.
        Configuration mConfiguration = new Configuration();

        Locale mlocale = null;

        switch(AppProperty.getInstance().getLanguage())
        {
            case LanguageConvert.eLANGUAGE_KOREAN:
                mlocale = new Locale(Locale.KOREAN.getLanguage().toString(), Locale.KOREA.getCountry().toString(), Locale.KOREA.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_ENGLISH:
                mlocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_JAPANESE:
                mlocale = new Locale(Locale.JAPANESE.getLanguage().toString(), Locale.JAPAN.getCountry().toString(), Locale.JAPAN.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_SIMP_CHINESE:
                mlocale = new Locale(Locale.CHINESE.getLanguage().toString(), Locale.CHINA.getCountry().toString(), Locale.CHINA.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_TRAD_CHINESE:
                // Locale.TAIWAN supplies both the language "zh" and the country "TW", giving
                // zh_TW.
                mlocale = new Locale(Locale.TAIWAN.getLanguage().toString(), Locale.TAIWAN.getCountry().toString(), Locale.TAIWAN.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_Finnish:
                // Languages handled with a bare ISO 639 language code, like this one, get a Locale
                // with no country part.
                mlocale = new Locale("fi");
                break;
            case LanguageConvert.eLANGUAGE_French:
                mlocale = new Locale(Locale.FRENCH.getLanguage().toString(), Locale.FRANCE.getCountry().toString(), Locale.FRANCE.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_German:
                mlocale = new Locale(Locale.GERMANY.getLanguage().toString(), Locale.GERMAN.getCountry().toString(), Locale.GERMAN.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_Ukrainian:
                mlocale = new Locale("uk");
                break;
            case LanguageConvert.eLANGUAGE_Russian:
                mlocale = new Locale("ru");
                break;
            case LanguageConvert.eLANGUAGE_Turkish:
                mlocale = new Locale("tr");
                break;
            case LanguageConvert.eLANGUAGE_Spanish:
                mlocale = new Locale("es");
                break;
            case LanguageConvert.eLANGUAGE_Vietnamese:
                mlocale = new Locale("vi");
                break;
            case LanguageConvert.eLANGUAGE_Indonesian:
                // "in" is the code Java's Locale has long used for Indonesian.
                mlocale = new Locale("in");
                break;
            case LanguageConvert.eLANGUAGE_Italian:
                mlocale = new Locale(Locale.ITALY.getLanguage().toString(), Locale.ITALY.getCountry().toString(), Locale.ITALY.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_Portuguese:
                mlocale = new Locale("pt");
                break;
            case LanguageConvert.eLANGUAGE_Thai:
                mlocale = new Locale("th");
                break;
            case LanguageConvert.eLANGUAGE_English_Great_Britain:
                mlocale = new Locale(Locale.UK.getLanguage().toString(), Locale.UK.getCountry().toString(), Locale.UK.getVariant().toString());
                break;
            case LanguageConvert.eLANGUAGE_Netherlands:
                mlocale = new Locale("nl");
                break;
            case LanguageConvert.eLANGUAGE_Saudi_Arabia:
                mlocale = new Locale("ar");
                break;
            default:
                mlocale = new Locale(Locale.ENGLISH.getLanguage().toString(), Locale.US.getCountry().toString(), Locale.US.getVariant().toString());
        }

        // setDefault changes the default for the whole process, so later locale-sensitive
        // formatting follows the chosen language, not only resource lookups.
        Locale.setDefault(mlocale);

        mConfiguration.locale = mlocale;

        // Pushing the configuration into the context's Resources makes later string and drawable
        // lookups resolve against the chosen locale's resource folders.
        mContext.getResources().updateConfiguration(mConfiguration, mContext.getResources().getDisplayMetrics());
    }
}
