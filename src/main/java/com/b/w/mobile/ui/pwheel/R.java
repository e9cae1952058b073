package com.b.w.mobile.ui.pwheel;

public final class R {

    public static final class drawable {
        public static final int wheelDrawableOne = 2131165644;
        public static final int wheelDrawableTwo = 2131165645;
        public static final int wheelDrawableThree = 2131165646;
        public static final int wheelDrawableFour = 2131165647;
        public static final int wheelDrawableFive = 2131165811;
        public static final int wheelDrawableSix = 2131165812;
        public static final int wheelDrawableSeven = 2131165813;
        public static final int wheelDrawableEight = 2131166124;
        public static final int wheelDrawableNine = 2131166125;
        public static final int wheelDrawableTen = 2131166126;
        public static final int wheelDrawableEleven = 2131166127;
        public static final int wheelDrawableTwelve = 2131166128;
        public static final int wheelDrawableThirteen = 2131166129;
        public static final int wheelDrawableFourteen = 2131166130;
        public static final int wheelDrawableFifteen = 2131166131;
        public static final int wheelDrawableSixteen = 2131166132;

    }

    public static final class string {
        public static final int wheelStringOne = 2131690096;
        public static final int wheelStringTwo = 2131690097;
        public static final int wheelStringThree = 2131690098;
        public static final int wheelStringFour = 2131690099;
        public static final int wheelStringFive = 2131690100;

    }

    public static final class layout {
        public static final int wheelLayoutOne = 2131427620;
        public static final int wheelLayoutTwo = 2131427654;

    }

    public static final class color {
        public static final int wheelColorOne = 2131034882;
        public static final int wheelColorTwo = 2131034883;
        public static final int wheelColorThree = 2131034884;

    }

    public static final class id {
        public static final int wheelIdOne = 2131231258;
        public static final int wheelIdTwo = 2131231278;
        public static final int wheelIdThree = 2131231437;
        public static final int wheelIdFour = 2131231647;
        public static final int wheelIdFive = 2131231648;
        public static final int wheelIdSix = 2131231649;
        public static final int wheelIdSeven = 2131231650;
        public static final int wheelIdEight = 2131231651;
        public static final int wheelIdNine = 2131231652;
        public static final int wheelIdTen = 2131231653;
        public static final int wheelIdEleven = 2131231654;
        public static final int wheelIdTwelve = 2131231655;
        public static final int wheelIdThirteen = 2131232481;
        public static final int wheelIdFourteen = 2131232700;
        public static final int wheelIdFifteen = 2131233145;
        public static final int wheelIdSixteen = 2131233146;
        public static final int wheelIdSeventeen = 2131233147;
        public static final int wheelIdEighteen = 2131233553;

    }

}
