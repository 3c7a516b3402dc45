/*
 * Estimates a child's blood group split and Rh figures from the two parents' type codes. Each
 * parent code becomes allele percentages for A, B and O. The pairwise products are grouped into
 * the four blood groups. A fixed table gives the two Rh figures.
 */
package com.fenrenex.Model.Repository;

import com.fenrenex.Model.BloodTypeRez;

public class BloodTypeRepository {
    /**
     * The parent percentages are instance fields that persist between calls. A type code outside 0
     * to 3 leaves the values from the previous call in place.
     */
    int momA = 0;
    int momO = 0;
    int momB = 0;
    int fathA = 0;
    int fathO = 0;
    int fathB = 0;




    public BloodTypeRez DoBoodType(int  momType, int fathType, int momRh, int fathRh){

        SetMomType(momType);
        SetFathType(fathType);
        double crh1 = 0.0d;
        double crh2 = 0.0d;
        // Only the four 0/1 pairs are handled; any other Rh value leaves both results at 0.0. crh1
        // is reported as rhPlus and crh2 as rhMinus.
        if (momRh == 1 && fathRh == 1) {
            crh1 = 0.0d;
            crh2 = 100.0d;
        } else if (momRh == 0 && fathRh == 1) {
            crh1 = 75.0d;
            crh2 = 25.0d;
        } else if (momRh == 1 && fathRh == 0) {
            crh1 = 75.0d;
            crh2 = 25.0d;
        } else if (momRh == 0 && fathRh == 0) {
            crh1 = 93.75d;
            crh2 = 6.25d;
        }

        // Each product of two percentages is divided by 100 with integer truncation; e.g. mother
        // code 0 (A 75, O 25) and father code 1 (B 75, O 25) give AB 56, A 18, B 18 and O 6, which
        // add up to 98.
        int aa = (momA * fathA) / 100;
        int ab = ((momA * fathB) + (momB * fathA)) / 100;
        int ao = ((momA * fathO) + (momO * fathA)) / 100;
        int bb = (momB * fathB) / 100;
        int bo = ((momB * fathO) + (momO * fathB)) / 100;
        int oo = (momO * fathO) / 100;

        BloodTypeRez rez =  new BloodTypeRez();
        // Group A adds the AA and AO pairs and group B adds BB and BO, while AB and O each come
        // from a single pair.
        rez.typeA = String.valueOf(aa + ao);
        rez.typeB = String.valueOf(bb+ bo);
        rez.typeAB = String.valueOf(ab);
        rez.typeO =String.valueOf(oo);
        rez.rhMinus = String.valueOf(crh2);
        rez.rhPlus = String.valueOf(crh1);

        return rez;
    }







    private void SetFathType(int fathType) {
        if (fathType == 0) {
            this.fathA = 75;
            this.fathB = 0;
            this.fathO = 25;
        } else if (fathType == 1) {
            this.fathA = 0;
            this.fathB = 75;
            this.fathO = 25;
        } else if (fathType == 2) {
            this.fathA = 0;
            this.fathB = 0;
            this.fathO = 100;
        } else if (fathType == 3) {
            this.fathA = 50;
            this.fathB = 50;
            this.fathO = 0;
        }
    }

    private void SetMomType(int momType) {
        if (momType == 0) {
            this.momA = 75;
            this.momO = 25;
            this.momB = 0;
        } else if (momType == 1) {
            this.momA = 0;
            this.momB = 75;
            this.momO = 25;
        } else if (momType == 2) {
            this.momA = 0;
            this.momB = 0;
            this.momO = 100;
        } else if (momType == 3) {
            this.momA = 50;
            this.momB = 50;
            this.momO = 0;
        }
    }
}
