/*
 * Averages a game's review stars together with the user's own rating and rounds the result to one
 * decimal place.
 */
package app.norvinia.util;

import android.util.Log;

import app.norvinia.models.GameReview;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CalculeStars {

    public CalculeStars(){

    }

    public float calculateStars(List<GameReview> gameReviewList, int stars){

        // No reviews and no own rating return 0 here, which avoids a division by zero. An empty
        // list with stars above zero divides by one and returns stars.
        if(gameReviewList.isEmpty()){
            if(stars == 0){
                return 0;
            }
        }


        int starsSum = stars;
        float finalResult = 0;

        // the user's own rating counts as one extra review
        int ownRatingCount = 0;
        if(stars > 0 ){
            ownRatingCount = 1;
        }

        DecimalFormat dFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));

        for (GameReview g : gameReviewList){
            starsSum += g.getStars();
        }

        Log.d("AASXXZS",String.valueOf(starsSum));

        // Example: reviews of 4 and 5 plus stars 3 give 12 / 3 = 4.0. With stars 0, the same
        // reviews give 9 / 2 = 4.5.
        float res = (float) starsSum / (gameReviewList.size() + ownRatingCount);

        Log.d("AASXXZS",dFormat.format(res));


        // Locale.US keeps a period as the decimal separator, so parseFloat can read the
        // one-decimal text back.
        finalResult = Float.parseFloat(dFormat.format(res));

        return finalResult;

    }


}
