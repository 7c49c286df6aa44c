/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a localized relative-age label built from string
 * resources, such as minutes, hours, days or months ago, or a one-, two- or three-year-plus label.
 * Both now and the parsed moment are reformatted to whole seconds. Their absolute difference is
 * split into days, hours, minutes and seconds, and the first matching bucket picks the text. The
 * input "SEM" yields an empty string.
 */
package com.pelreno.lemuroid.app.norvinia.lib;

import android.content.Context;

import com.pelreno.lemuroid.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RelativeTime {

    public static String getRelativeLayout(String date, Context context){
        // Unit words get a leading space and ha a trailing one, so concatenation reads ha + n +
        // unit + ago with single spaces.
        String agora = context.getString(R.string.agora);
        String ha = context.getString(R.string.ha)+" ";
        String ago = " "+context.getString(R.string.ago);
        String min = " "+context.getString(R.string.min);
        String dia = " "+context.getString(R.string.dia);
        String dias = " "+context.getString(R.string.dias);
        String hora = " "+context.getString(R.string.hora);
        String horas = " "+context.getString(R.string.horas);
        String mes = " "+context.getString(R.string.mes);
        String meses = " "+context.getString(R.string.meses);
        String mais_1_ano = context.getString(R.string.mais_1_ano);
        String mais_2_ano = context.getString(R.string.mais_2_ano);
        String mais_3_ano = context.getString(R.string.mais_3_ano);



        if(date.equalsIgnoreCase("SEM")){
            return "";
        }



        long milliseconds = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = f.parse(date);
            milliseconds = d.getTime();

            System.out.println("Date in milli :: " + milliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Formatting both dates with this pattern and parsing them back drops milliseconds, so the
        // difference is in whole seconds; both use the default time zone.
        SimpleDateFormat formatDateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date1= formatDateTime.format(new Date());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);

        String date2=formatDateTime.format(calendar.getTime());

        Date fechaInicial2;
        Date fechaFinal;

        try {
            fechaInicial2 = formatDateTime.parse(date1);
            fechaFinal = formatDateTime.parse(date2);
            // Math.abs makes a future date count the same as a past one.
            long diferencia = Math.abs(fechaInicial2.getTime() - fechaFinal.getTime());
            long diffDays = diferencia / (24 * 60 * 60 * 1000);
            long diffHours = diferencia / (60 * 60 * 1000) % 24;
            long diffMinutes = diferencia / (60 * 1000) % 60;
            long diffSeconds = diferencia / 1000 % 60;

            // Only the largest nonzero unit is shown: 90 minutes gives diffHours 1 and returns the
            // singular hour text, dropping the 30 minutes; anything under one minute returns
            // agora.
            if(diffDays == 0){
                if(diffHours == 0){
                    if(diffMinutes == 0){
                        if(diffSeconds < 0){
                            return "0 s";
                        }else{
                            return agora;
                        }

                    }else{
                        return ha + String.valueOf(diffMinutes)+min+ago;
                    }
                }else{
                    if(diffHours == 1){
                        return ha + String.valueOf(diffHours)+hora+ago;
                    }else{
                        return ha + String.valueOf(diffHours)+horas+ago;
                    }

                }
            }else if(diffDays <= 29){
                if(diffDays == 1){
                    return ha + String.valueOf("1")+dia+ago;
                }else{
                    return ha + String.valueOf(diffDays)+dias+ago;
                }
            }else if(diffDays > 29 && diffDays <=58){
                return ha +  String.valueOf("1")+mes+ago;
            }else if(diffDays > 58 && diffDays <=87){
                return ha +  String.valueOf("2")+meses+ago;
            }else if(diffDays > 87 && diffDays <=116){
                return ha +  String.valueOf("3")+meses+ago;
            }else if(diffDays > 116 && diffDays <=145){
                return ha +  String.valueOf("4")+meses+ago;
            }else if(diffDays > 145 && diffDays <=174){
                return ha +  String.valueOf("5")+meses+ago;
            }else if(diffDays > 174 && diffDays <=203){
                return ha +  String.valueOf("6")+meses+ago;
            }else if(diffDays > 203 && diffDays <=232){
                return ha +  String.valueOf("7")+meses+ago;
            }else if(diffDays > 232 && diffDays <=261){
                return ha +  String.valueOf("8")+meses+ago;
            }else if(diffDays > 261 && diffDays <=290){
                return ha +  String.valueOf("9")+meses+ago;
            }else if(diffDays > 290 && diffDays <=319){
                return ha +  String.valueOf("10")+meses+ago;
            }else if(diffDays > 319 && diffDays <=348){
                return ha +  String.valueOf("11")+meses+ago;
            }else if(diffDays > 348 && diffDays <=360){
                return ha +  String.valueOf("12")+meses+ago;
            } else if (diffDays > 360 && diffDays <=720){
                return mais_1_ano;
            }else if (diffDays > 720 && diffDays <=1080){
                return mais_2_ano;
            }else if (diffDays > 1080 && diffDays <=1440){
                return mais_3_ano;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return agora;

    }
}
