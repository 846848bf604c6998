/*
 * Defines the integer code for each supported language and converts between those codes, fixed
 * name strings and small flag drawable IDs. AppProperty stores the integers and Language switches
 * on them. getLanguageToString turns a code into a name, getLanguageToInt reverses it by comparing
 * against getLanguageToString's output, and getLanguageToResoure maps the same names to a flag
 * image. The names act as keys shared by all three methods, so changing a string in
 * getLanguageToString means changing the matching literal in getLanguageToResoure.
 */
package net.LorraLia.ColoringGameForChristmas.Utils.Language;

import net.LorraLia.ColoringGameForChristmas.R;

public class LanguageConvert {
    /**
     * No constant is 0, the value Language treats as no language chosen yet.
     */
    public static final int eLANGUAGE_KOREAN  = 1;
    public static final int eLANGUAGE_ENGLISH = 2;
    public static final int eLANGUAGE_JAPANESE          = 3;
    public static final int eLANGUAGE_SIMP_CHINESE      = 4;
    public static final int eLANGUAGE_TRAD_CHINESE      = 5;
    /**
     * No constant has the value 6, so a 6 reaches the default branches and is treated as US
     * English.
     */
    public static final int eLANGUAGE_Finnish           = 7;
    public static final int eLANGUAGE_French            = 8;
    public static final int eLANGUAGE_German            = 9;
    public static final int eLANGUAGE_Ukrainian         = 10;
    public static final int eLANGUAGE_Russian           = 11;
    public static final int eLANGUAGE_Turkish           = 12;
    public static final int eLANGUAGE_Spanish           = 13;
    public static final int eLANGUAGE_Vietnamese        = 14;
    public static final int eLANGUAGE_Indonesian        = 15;
    public static final int eLANGUAGE_Italian           = 16;
    /**
     * Thai is 18 and Portuguese is 17, so the declaration order does not follow the numbers; the
     * switches and comparisons use the values, not the order.
     */
    public static final int eLANGUAGE_Thai              = 18;
    public static final int eLANGUAGE_Portuguese        = 17;
    public static final int eLANGUAGE_English_Great_Britain = 19;
    public static final int eLANGUAGE_Netherlands = 20;
    public static final int eLANGUAGE_Saudi_Arabia = 21;

    /**
     * Returns the name for a language code. Any code without a case, such as 0 or 6, yields
     * "us_english", the same name as eLANGUAGE_ENGLISH. For example, 12 gives "tuekey".
     */
    public static String getLanguageToString(int _iLanguage) {
        // Preset to the English name, so the default branch only repeats it.
        String _sLanguage = "us_english";
        switch (_iLanguage) {

            case eLANGUAGE_KOREAN: {
                _sLanguage = "korean";
            }
            break;

            case eLANGUAGE_ENGLISH: {
                _sLanguage = "us_english";
            }
            break;
            case eLANGUAGE_JAPANESE: {
                _sLanguage = "japanese";
            }
            break;
            case eLANGUAGE_SIMP_CHINESE: {
                _sLanguage = "simplified_chinese";
            }
            break;
            case eLANGUAGE_TRAD_CHINESE: {
                _sLanguage = "traditional_chinese";
            }
            break;
            case eLANGUAGE_Finnish: {
                _sLanguage = "finnesh";
            }
            break;
            case eLANGUAGE_French: {
                _sLanguage = "french";
            }
            break;
            case eLANGUAGE_German: {
                _sLanguage = "german";
            }
            break;
            case eLANGUAGE_Ukrainian: {
                _sLanguage = "ukrainian";
            }
            break;
            case eLANGUAGE_Russian: {
                _sLanguage = "ressian";
            }
            break;
            case eLANGUAGE_Turkish: {
                _sLanguage = "tuekey";
            }
            break;
            case eLANGUAGE_Spanish: {
                _sLanguage = "spain";
            }
            break;
            case eLANGUAGE_Vietnamese: {
                _sLanguage = "vietnam";
            }
            break;
            case eLANGUAGE_Indonesian: {
                _sLanguage = "indeonesia";
            }
            break;
            case eLANGUAGE_Italian: {
                _sLanguage = "italy";
            }
            break;
            case eLANGUAGE_Thai: {
                _sLanguage = "thailand";
            }
            break;
            case eLANGUAGE_Portuguese: {
                _sLanguage = "portugal";
            }
            break;
            case eLANGUAGE_English_Great_Britain: {
                // Unlike the other names, this one has capitals and a space; every comparison
                // elsewhere uses exact, case-sensitive equals, so callers must pass it unchanged.
                _sLanguage = "United Kingdom";
            }
            break;
            case eLANGUAGE_Netherlands: {
                _sLanguage = "netherlands";
            }
            break;
            case eLANGUAGE_Saudi_Arabia: {
                _sLanguage = "saudiarabia";
            }
            break;
            default: {
                _sLanguage = "us_english";
            }
        }
        return _sLanguage;
    }

    /**
     * The inverse of getLanguageToString. Starts from English and returns it when no branch
     * matches.
     */
    public static int getLanguageToInt(String _sLanguage) {
        // Matching is case-sensitive, so "Korean" with a capital K yields 2. A null argument
        // throws NullPointerException at the first equals call.
        int _iLanguage = eLANGUAGE_ENGLISH;
        // Each branch compares against getLanguageToString's output rather than a literal, so this
        // method stays in step if a name there changes. For example, "italy" equals
        // getLanguageToString(16) and yields 16.
        if(_sLanguage.equals(getLanguageToString(eLANGUAGE_KOREAN)))
        {
            _iLanguage = eLANGUAGE_KOREAN;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_ENGLISH)))
        {
            _iLanguage = eLANGUAGE_ENGLISH;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_JAPANESE)))
        {
            _iLanguage = eLANGUAGE_JAPANESE;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_SIMP_CHINESE)))
        {
            _iLanguage = eLANGUAGE_SIMP_CHINESE;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_TRAD_CHINESE)))
        {
            _iLanguage = eLANGUAGE_TRAD_CHINESE;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Finnish)))
        {
            _iLanguage = eLANGUAGE_Finnish;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_French)))
        {
            _iLanguage = eLANGUAGE_French;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_German)))
        {
            _iLanguage = eLANGUAGE_German;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Ukrainian)))
        {
            _iLanguage = eLANGUAGE_Ukrainian;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Russian)))
        {
            _iLanguage = eLANGUAGE_Russian;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Spanish)))
        {
            _iLanguage = eLANGUAGE_Spanish;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Turkish)))
        {
            _iLanguage = eLANGUAGE_Turkish;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Vietnamese)))
        {
            _iLanguage = eLANGUAGE_Vietnamese;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Indonesian)))
        {
            _iLanguage = eLANGUAGE_Indonesian;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Italian)))
        {
            _iLanguage = eLANGUAGE_Italian;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Thai)))
        {
            _iLanguage = eLANGUAGE_Thai;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Portuguese)))
        {
            _iLanguage = eLANGUAGE_Portuguese;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_English_Great_Britain)))
        {
            _iLanguage = eLANGUAGE_English_Great_Britain;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Netherlands)))
        {
            _iLanguage = eLANGUAGE_Netherlands;
        }
        else if(_sLanguage.equals(getLanguageToString(eLANGUAGE_Saudi_Arabia)))
        {
            _iLanguage = eLANGUAGE_Saudi_Arabia;
        }
        return _iLanguage;
    }

    /**
     * Maps a language name to the drawable ID of its small flag image. An unknown name returns 0,
     * which is not a valid resource ID, and a null name throws NullPointerException at the first
     * equals.
     */
    public static int getLanguageToResoure(String _sLanguage) {
        int _iLanguage = 0;
        // These are literals rather than calls to getLanguageToString, so they must match its
        // strings character for character. For example, "ressian" finds the ru image only because
        // getLanguageToString(11) returns that exact spelling.
        if(_sLanguage.equals("korean"))
        {
            _iLanguage = R.drawable.img_language_mini_ko;
        }
        else if(_sLanguage.equals("us_english"))
        {
            _iLanguage = R.drawable.img_language_mini_en;
        }
        else if(_sLanguage.equals("japanese"))
        {
            _iLanguage = R.drawable.img_language_mini_ja;
        }
        else if(_sLanguage.equals("simplified_chinese"))
        {
            _iLanguage = R.drawable.img_language_mini_cn;
        }
        else if(_sLanguage.equals("traditional_chinese"))
        {
            _iLanguage = R.drawable.img_language_mini_tw;
        }
        else if(_sLanguage.equals("finnesh"))
        {
            _iLanguage = R.drawable.img_language_mini_fi;
        }
        else if(_sLanguage.equals("french"))
        {
            _iLanguage = R.drawable.img_language_mini_fr;
        }
        else if(_sLanguage.equals("german"))
        {
            _iLanguage = R.drawable.img_language_mini_ge;
        }
        else if(_sLanguage.equals("ukrainian"))
        {
            _iLanguage = R.drawable.img_language_mini_ua;
        }
        else if(_sLanguage.equals("ressian"))
        {
            _iLanguage = R.drawable.img_language_mini_ru;
        }
        else if(_sLanguage.equals("spain"))
        {
            _iLanguage = R.drawable.img_language_mini_es;
        }
        else if(_sLanguage.equals("tuekey"))
        {
            _iLanguage = R.drawable.img_language_mini_tr;
        }
        else if(_sLanguage.equals("vietnam"))
        {
            _iLanguage = R.drawable.img_language_mini_vi;
        }
        else if(_sLanguage.equals("indeonesia"))
        {
            _iLanguage = R.drawable.img_language_mini_id;
        }
        else if(_sLanguage.equals("italy"))
        {
            _iLanguage = R.drawable.img_language_mini_it;
        }
        else if(_sLanguage.equals("thailand"))
        {
            _iLanguage = R.drawable.img_language_mini_th;
        }
        else if(_sLanguage.equals("portugal"))
        {
            _iLanguage = R.drawable.img_language_mini_pt;
        }
        else if(_sLanguage.equals("United Kingdom"))
        {
            // Matches the "United Kingdom" name exactly, capitals and space included, to select
            // the uk image.
            _iLanguage = R.drawable.img_language_mini_uk;
        }
        else if(_sLanguage.equals("netherlands"))
        {
            _iLanguage = R.drawable.img_language_mini_de;
        }
        else if(_sLanguage.equals("saudiarabia"))
        {
            _iLanguage = R.drawable.img_language_mini_ar;
        }
        // Still 0 here if no name matched.
        return _iLanguage;
    }
}
