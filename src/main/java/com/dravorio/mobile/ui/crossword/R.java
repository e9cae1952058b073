package com.dravorio.mobile.ui.crossword;

public final class R {

    public static final class color {
        public static final int colorFirst = 2131034231;
        public static final int colorSecond = 2131034232;
    }

    public static final class drawable {
        public static final int drawableEighteenth = 2131165937;
        public static final int drawableEighth = 2131165551;
        public static final int drawableEleventh = 2131165760;
        public static final int drawableFifteenth = 2131165934;
        public static final int drawableFifth = 2131165548;
        public static final int drawableFirst = 2131165544;
        public static final int drawableFourteenth = 2131165933;
        public static final int drawableFourth = 2131165547;
        public static final int drawableNineteenth = 2131165938;
        public static final int drawableNinth = 2131165552;
        public static final int drawableSecond = 2131165545;
        public static final int drawableSeventeenth = 2131165936;
        public static final int drawableSeventh = 2131165550;
        public static final int drawableSixteenth = 2131165935;
        public static final int drawableSixth = 2131165549;
        public static final int drawableTenth = 2131165759;
        public static final int drawableThird = 2131165546;
        public static final int drawableThirteenth = 2131165932;
        public static final int drawableTwelfth = 2131165761;
    }

    public static final class id {
        public static final int idEighteenth = 2131231547;
        public static final int idEighth = 2131231325;
        public static final int idEleventh = 2131231328;
        public static final int idFifteenth = 2131231544;
        public static final int idFifth = 2131231322;
        public static final int idFirst = 2131231167;
        public static final int idFourteenth = 2131231479;
        public static final int idFourth = 2131231321;
        public static final int idNineteenth = 2131232478;
        public static final int idNinth = 2131231326;
        public static final int idSecond = 2131231168;
        public static final int idSeventeenth = 2131231546;
        public static final int idSeventh = 2131231324;
        public static final int idSixteenth = 2131231545;
        public static final int idSixth = 2131231323;
        public static final int idTenth = 2131231327;
        public static final int idThird = 2131231169;
        public static final int idThirteenth = 2131231330;
        public static final int idThirtieth = 2131233554;
        public static final int idTwelfth = 2131231329;
        public static final int idTwentieth = 2131232685;
        public static final int idTwentyEighth = 2131232992;
        public static final int idTwentyFifth = 2131232989;
        public static final int idTwentyFirst = 2131232686;
        public static final int idTwentyFourth = 2131232988;
        public static final int idTwentyNinth = 2131232993;
        public static final int idTwentySecond = 2131232986;
        public static final int idTwentySeventh = 2131232991;
        public static final int idTwentySixth = 2131232990;
        public static final int idTwentyThird = 2131232987;
    }

    public static final class layout {
        public static final int layoutFirst = 2131427616;
        public static final int layoutSecond = 2131427637;
        public static final int layoutThird = 2131427638;
    }

    public static final class string {
        public static final int stringFifth = 2131689733;
        public static final int stringFirst = 2131689729;
        public static final int stringFourth = 2131689732;
        public static final int stringSecond = 2131689730;
        public static final int stringThird = 2131689731;
    }
}
