/*
 * Maps a pair of parent eye colour codes to a fixed three-figure Eye result, with 0, 1 and 2 as
 * brown, blue and green per the inline comments. Each mixed pair is tested both ways round, so it
 * does not matter which parent has which colour.
 */
package com.fenrenex.Model.Repository;

import com.fenrenex.Model.Eye;

public class EyeColorRepository {

    public Eye GetBabyEyeColor(int fatherColor, int motherColor){
        if((fatherColor == 0 && motherColor == 0)){ // brown + brown
            return new Eye(75,7,19);
        }else if((fatherColor == 0 && motherColor == 1) ||  // brown + blue
            (fatherColor == 1 && motherColor == 0)){    // blue + brown
            return new Eye(50,38,12);
        }else if((fatherColor == 0 && motherColor == 2) ||  // brown + green
            (fatherColor == 2 && motherColor == 0)){    // green + brown
            return new Eye(50,0,50);
        }else if(fatherColor == 1 && motherColor == 1){  // blue + blue
            return new Eye(0, 75, 25);
        }else if((fatherColor == 1 && motherColor == 2) ||  // blue + green
            (fatherColor == 2 && motherColor == 1)){    // green + blue
            return new Eye(0, 50, 50);
        }
        else{ // green + green
            // Any pair not matched above lands here, including any code outside 0 to 2.
            return new Eye(0,1,99);
        }
    }
}
