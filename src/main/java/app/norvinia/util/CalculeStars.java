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

    /**
     * Averages the review stars with the user's rating. Reviews 4 and 5 with stars 3 give 12 / 3 =
     * 4.0, while stars 0 leaves the user out and gives 9 / 2 = 4.5.
     */
    public float calculateStars(List<GameReview> gameReviewList, int stars){

        // An empty list with no user rating returns 0 instead of computing 0 / 0.
        if(gameReviewList.isEmpty()){
            if(stars == 0){
                return 0;
            }
        }


        int strarsSomd = stars;
        float finaleResult = 0;

        // the user's own rating counts as one extra review
        int numeroLoop = 0;
        if(stars > 0 ){
            numeroLoop = 1;
        }

        DecimalFormat dFormat = new DecimalFormat("#.#", new DecimalFormatSymbols(Locale.US));

        for (GameReview g : gameReviewList){
            strarsSomd += g.getStars();
        }

        Log.d("AASXXZS",String.valueOf(strarsSomd));

        float res = (float) strarsSomd / (gameReviewList.size() + numeroLoop);

        Log.d("AASXXZS",dFormat.format(res));


        finaleResult = Float.parseFloat(dFormat.format(res));

        return finaleResult;

    }


}
