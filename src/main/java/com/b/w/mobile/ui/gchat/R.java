package com.b.w.mobile.ui.gchat;

/**
 * <p>聊天ID</p>
 */

public final class R {

    public static final class id {

        public static final int gchatId1 = 2131231532;
        public static final int gchatId2 = 2131231533;
        public static final int gchatId3 = 2131231534;
        public static final int gchatId4 = 2131231535;
        public static final int gchatId5 = 2131231562;
        public static final int gchatId6 = 2131231563;
        public static final int gchatId7 = 2131232463;
        public static final int gchatId8 = 2131232684;
        public static final int gchatId9 = 2131232690;
        public static final int gchatId10 = 2131232973;
        public static final int gchatId11 = 2131232974;
        public static final int gchatId12 = 2131232975;
        public static final int gchatId13 = 2131233022;
        public static final int gchatId14 = 2131233023;
        public static final int gchatId15 = 2131233024;
        public static final int gchatId16 = 2131233552;


    }

    public static final class layout {

        public static final int gchatLayout1 = 2131427377;
        public static final int gchatLayout2 = 2131427623;
        public static final int gchatLayout3 = 2131427657;
        public static final int gchatLayout4 = 2131427658;

    }

    public static final class drawable {

        public static final int gchatDrawable1 = 2131165536;
        public static final int gchatDrawable2 = 2131165537;
        public static final int gchatDrawable3 = 2131165538;
        public static final int gchatDrawable6 = 2131165965;
        public static final int gchatDrawable4 = 2131165918;
        public static final int gchatDrawable5 = 2131165919;
        public static final int gchatDrawable7 = 2131166167;
        public static final int gchatDrawable8 = 2131166168;
        public static final int gchatDrawable9 = 2131166169;
    }

    public static final class color {

        public static final int gchatColor1 = 2131034195;

    }

    public static final class string {

        public static final int gchatString1 = 2131689719;
        public static final int gchatString2 = 2131689743;
        public static final int gchatString3 = 2131689744;

    }

}
