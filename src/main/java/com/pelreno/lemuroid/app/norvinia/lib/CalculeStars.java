/*
 * Averages review stars, counting one extra rating when star is positive, and rounds the result to
 * one decimal.
 */
package com.pelreno.lemuroid.app.norvinia.lib;

import android.util.Log;

import com.pelreno.lemuroid.app.norvinia.models.GameReview;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CalculeStars {
    //calcula a media das estrelas.
    public float calculateStars(List<GameReview> gameReviewservic,int star){
        if(gameReviewservic.isEmpty() && star==0){
            //promedio: 0
            return 0F;
        }else{
            int a=0;
            //agregando el nuevo review
            if(star>0){
                a=1;
            }

            // Locale.US fixes '.' as the decimal separator, so Float.parseFloat can read the
            // formatted text.
            DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
            for (GameReview g:gameReviewservic){
                star=star+g.getStars();
            }
            Log.d("AASXXZS", String.valueOf(star));
            // With reviews 4 and 5 and star 3, this is 12/3 = 4.0; with star 0 it is 9/2 = 4.5; an
            // empty list with star 4 gives 4/1.
            float total =(float)star/(gameReviewservic.size()+a);

            Log.d("AASXXZS", df.format(total));
            return  Float.parseFloat(df.format(total));
        }
    }
}
