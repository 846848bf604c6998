/*
 * Defines two parallel sets of language constants: a lowercase string key and an integer code for
 * each language. Every member is public static final, so callers read them through the class name.
 * The two sets are not linked in code, and a string and a code for the same language must be
 * paired by name.
 */
package net.LorraLia.ColoringGameForChristmas.Datas.Language;

/**
 * Declares no instance members, so creating an instance gives access to nothing beyond the static
 * constants.
 */
public class LanguageDatas
{
	///////////////////////////////////////////////////////////////////////////////////////// Language Strings
	public static final String STR_US_ENGLISH				= "us_english";
    public static final String STR_KOREAN   				= "korean";
    public static final String STR_SIMPLIFIED_CHINESE   	= "simplified_chinese";
    public static final String STR_TRADITIONAL_CHINESE 	    = "traditional_chinese";
    public static final String STR_JAPANESE 			    = "japanese";
    public static final String STR_THAILAND 			    = "thailand";
    public static final String STR_DUTCH                    = "duch";
    public static final String STR_FINNESH  			    = "finnesh";
    public static final String STR_FRENCH                   = "french";
    public static final String STR_GERMAN   			    = "german";
    public static final String STR_UKRAINIAN 			    = "ukrainian";
    public static final String STR_RUSSIAN  			    = "ressian";
    public static final String STR_TUEKEY   		        = "tuekey";
    public static final String STR_SPAIN                    = "spain";
    public static final String STR_VIETNAM  			    = "vietnam";
    public static final String STR_INDONESIA 		        = "indeonesia";
    public static final String STR_ITALY    		        = "italy";
    public static final String STR_PORTUGAL                 = "portugal";
    public static final String STR_SAUDIARABIA 	        	= "saudiarabia";
    public static final String STR_NETHERLAND 	        	= "netherlands";
    /**
     * Unlike the lowercase, underscore-free keys above, this key has capitals and a space, so code
     * matching on these strings must use it exactly as written.
     */
    public static final String STR_UNITED_KINGDOM			= "United Kingdom";
    
    
    
    ///////////////////////////////////////////////////////////////////////////////////////// Language Codes
    public static final int KOREAN 					        = 1;
    public static final int US_ENGLISH 				        = 2;
    public static final int JAPANESE 					    = 3;
    public static final int SIMPLIFIED_CHINESE 		 		= 4;
    public static final int TRADITIONAL_CHINESE 	  		= 5;
    public static final int THAILAND 					    = 18;
    public static final int NETHERLAND					    = 20;
    public static final int FINNESH 				        = 7;
    public static final int FRENCH 					        = 8;
    public static final int GERMAN                          = 9;
    public static final int UKRAINIAN                       = 10;
	public static final int RUSSIAN 			  			= 11;
	public static final int TUEKEY 						    = 12;
	public static final int SPAIN     					    = 13;
	public static final int VIETNAM    					    = 14;
	public static final int INDONESIA   					= 15;
	public static final int ITALY      					    = 16;
	public static final int PORTUGAL   					    = 17;
	public static final int SAUDIARABIA				        = 21;
	public static final int UNITED_KINGDOM                  = 19;
}
