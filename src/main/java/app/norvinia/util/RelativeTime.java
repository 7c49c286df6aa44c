/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a localized phrase, built from string resources,
 * for how long ago it was. getRelativeLayout parses the text, measures the absolute gap to the
 * current time, and splits it into days, hours, minutes and seconds. It picks a phrase from the
 * largest nonzero unit, grouping days into 29-day months and then 360-day years. The text "SEM"
 * and any unparseable input skip the calculation.
 */
package app.norvinia.util;

import android.content.Context;

import com.pelreno.lemuroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RelativeTime {

    public static String getRelativeLayout(String dateTime, Context context) {

         // All resources are loaded before the checks below so each return can combine them. The
         // unit and ago strings get a leading space and the ha string a trailing one, so pieces
         // join as ha + number + unit + ago without extra spacing.
         String strAgora = context.getString(R.string.agora);
         String strha = context.getString(R.string.ha)+" ";
         String strago  =" "+ context.getString(R.string.ago);
         String strmin  =" "+ context.getString(R.string.min);
         String strdia  =" "+ context.getString(R.string.dia);
         String strdias   =" "+ context.getString(R.string.dias);

         String strhora     =" "+ context.getString(R.string.hora);
         String strhoras     =" "+ context.getString(R.string.horas);

         String strMes     =" "+ context.getString(R.string.mes);
         String strMeses     =" "+ context.getString(R.string.meses);

         String strma_1_ano     = context.getString(R.string.mais_1_ano);
         String strma_2_ano     = context.getString(R.string.mais_2_ano);
         String strma_3_ano     = context.getString(R.string.mais_3_ano);


        // The comparison ignores case, so "sem" or "Sem" also return an empty string.
        if(dateTime.equalsIgnoreCase("SEM")){
            return "";
        }

        // The default constructor uses the device's default time zone, so the stored timestamp is
        // read as local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date mDate = null;
        long timeInMilliseconds = 0;
        try {
            mDate = sdf.parse(dateTime);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
            // A timestamp that fails to parse is shown as the R.string.agora text rather than
            // raising an error.
            return strAgora;
        }

        SimpleDateFormat outputformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String currentDate = outputformat.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMilliseconds);
        // Both dates are formatted to whole-second text and parsed back, which drops the
        // milliseconds of the current time. The difference is therefore in whole seconds.
        String startDate = outputformat.format(cal.getTime());


        try {
            Date mCurrentDate = outputformat.parse(currentDate);
            Date mStartDate = outputformat.parse(startDate);

            // Math.abs makes a future timestamp read the same as a past one at the same distance.
            long difference = Math.abs(mCurrentDate.getTime() - mStartDate.getTime());
            // Example: a gap of 26 h 5 min gives differenceDates 1, hours 2 and minutes 5. The
            // phrase then uses only the day count.
            long differenceDates = difference / (24 * 60 * 60 * 1000);
            long hours = (difference % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minutes = ((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
            long seconds = (((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            long millis = ((((difference % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) % 1000);

            if (differenceDates == 0) {
                if (hours == 0) {
                    // Under one minute the result is the R.string.agora text. The seconds value is
                    // not otherwise shown.
                    if (minutes == 0) {
                        if (seconds < 0) {
                            return  "0 s";
                        } else {
                            return   strAgora;
                        }
                    } else {
                        return   strha + String.valueOf(minutes) + strmin+strago;
                    }
                } else {
                    if (hours == 1) {
                        return    strha + String.valueOf(hours) + strhora+strago;
                    } else {
                        return    strha + String.valueOf(hours) + strhoras+strago;
                    }
                }
            } else {
                // Days 1 to 29 are shown as days. Each later bucket covers 29 days, so 45 days
                // reads as 1 month and 100 days as 3 months.
                if (differenceDates <= 29) {
                    if (differenceDates == 1) {
                        return    strha + "1" +strdia+strago;
                    } else {
                        return    strha + String.valueOf(differenceDates) + strdias+strago;
                    }
                } else if (differenceDates > 29 && differenceDates <= 58) {
                    return    strha + "1" + strMes+strago;
                } else if (differenceDates > 58 && differenceDates <= 87) {
                    return    strha + "2" + strMeses+strago;
                } else if (differenceDates > 87 && differenceDates <= 116) {
                    return    strha + "3" +strMeses+strago;
                } else if (differenceDates > 116 && differenceDates <= 145) {
                    return    strha + "4" + strMeses+strago;
                } else if (differenceDates > 145 && differenceDates <= 174) {
                    return    strha + "5" + strMeses+strago;
                } else if (differenceDates > 174 && differenceDates <= 203) {
                    return    strha + "6" + strMeses+strago;
                } else if (differenceDates > 203 && differenceDates <= 232) {
                    return    strha + "7" + strMeses+strago;
                } else if (differenceDates > 232 && differenceDates <= 261) {
                    return    strha + "8" + strMeses+strago;
                } else if (differenceDates > 261 && differenceDates <= 290) {
                    return    strha + "9" + strMeses+strago;
                } else if (differenceDates > 290 && differenceDates <= 319) {
                    return    strha + "10" + strMeses+strago;
                } else if (differenceDates > 319 && differenceDates <= 348) {
                    return    strha + "11" +strMeses+strago;
                } else if (differenceDates > 348 && differenceDates <= 360) {
                    // Days 349 to 360 still count as 12 months. From 361 days the fixed year
                    // strings take over in steps of 360 days, with 1081 and above sharing the last
                    // one.
                    return    strha + "12" +strMeses+strago;
                } else if (differenceDates > 360 && differenceDates <= 720) {
                    return      strma_1_ano;
                } else if (differenceDates > 720 && differenceDates <= 1080) {
                    return strma_2_ano;
                } else if (differenceDates > 1080) {
                    return strma_3_ano;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached when the second parse fails.
        return strAgora;
    }




}
