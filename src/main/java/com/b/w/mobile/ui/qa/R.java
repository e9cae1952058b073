package com.b.w.mobile.ui.qa;

public final class R {

    public static final class drawable {
        public static final int qaDrawableOne = 2131165648;
        public static final int qaDrawableTwo = 2131165649;
        public static final int qaDrawableThree = 2131165650;
        public static final int qaDrawableFour = 2131165651;
        public static final int qaDrawableFive = 2131165814;
        public static final int qaDrawableSix = 2131165815;
        public static final int qaDrawableSeven = 2131165931;
        public static final int qaDrawableEight = 2131166133;
        public static final int qaDrawableNine = 2131166134;
    }

    public static final class string {
        public static final int qaStringOne = 2131690101;
    }

    public static final class layout {
        public static final int qaLayoutOne = 2131427621;
    }

    public static final class id {
        public static final int qaIdOne = 2131231156;
        public static final int qaIdTwo = 2131231157;
        public static final int qaIdThree = 2131231656;
        public static final int qaIdFour = 2131233148;
        public static final int qaIdFive = 2131233149;
        public static final int qaIdSix = 2131233569;
        public static final int qaIdSeven = 2131233570;
        public static final int qaIdEight = 2131233571;
    }
}
