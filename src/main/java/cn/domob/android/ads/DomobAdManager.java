package cn.domob.android.ads;

import android.content.Context;

import java.util.GregorianCalendar;

/**
 * Domob Ad Manager, used to set instance's some properties
 *
 */

public class DomobAdManager
{

    /**
     * ad mode
     */
    public static final String mode = "m";

    /**
     * ad format
     */
    public static final String format = "f";

    /**
     * external constants.
     */
    public static final String urlType = "url";
    public static final String locationAction = "la";
    public static final String inAppType = "inapp";
    public static final String mapType = "map";
    public static final String smsType = "sms";
    public static final String mailType = "mail";
    public static final String marketType = "market";
    public static final String callType = "call";
    public static final String videoType = "video";
    public static final String audioType = "audio";
    public static final String emulatorType = "emulator";


    /**
     * a constant string used to describe this SDK's release time.
     */
    public static final String releaseDate = "20121128";


    /**
     * return default channel
     */
    public static String getDefaultChannel(){
        // Returns an empty string, never null.
        return "";
    }

    /**
     * get channel
     */
    public static String getChannel(Context context){
        return AdSettings.getInstance().getChannel(context);
    }



    /**
     * set location enabled; currently has no effect.
     */
    public static void setLocationEnabled(boolean enabled)
    {
    }

    /**
     * get publisher id
     */
    public static String getPublisherId(){
        return "";
    }


    /**
     * set publisher id; currently has no effect.
     */
    public static void setPublisherId(String id)
    {
    }

    /**
     * set user's birthday date
     */
    public static void setBirthdayDate(int year, int month, int day)
    {
        GregorianCalendar date = new GregorianCalendar() ;      
        // GregorianCalendar months are zero-based, so the 1-based month is shifted down:
        // setBirthdayDate(1990, 3, 15) gives March 15 (Calendar.MARCH is 2). The calendar is
        // lenient, so month 13 rolls into January of the next year, and the time of day stays at
        // the moment of the call.
        date.set(year, month-1, day);
        setBirthday(date);
    }

    public static void setKeyword(String key) {
        AdSettings.getInstance().setKeyword(key);
    }

    /**
     * set the user's birthday
     */
    public static void setBirthday(GregorianCalendar birthday)
    {
    }

    /**
     * get the user's birthday
     */
    public static GregorianCalendar getBirthday(){
        // Always returns null, so callers must check before use.
        return null;
    }

    /**
     * set gender
     */
    public static void setGender(String gender)
    {
    }

    /**
     * set test mode 
     */
    public static void setTestMode(boolean val)
    {
    }

    /**
     * get app key.
     */
    public static String getAppKey(){
        return AdSettings.getInstance().getAppKey();
    }

    /**
     * set App Key.
     */
    public static void setAppKey(String key)
    {
        // Writes to the same shared AdSettings instance that getAppKey reads from.
        AdSettings.getInstance().setAppKey(key);
    }



}
