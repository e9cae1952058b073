package com.b.w.mobile.ui.flop;

/**
 * <p>翻板ID</p>
 */

public final class R {

    public static final class id {

        public static final int flopId1 = 2131231111;
        public static final int flopId2 = 2131231259;
        public static final int flopId3 = 2131231425;
        public static final int flopId4 = 2131231426;
        public static final int flopId5 = 2131231557;
        public static final int flopId6 = 2131231558;
        public static final int flopId7 = 2131232689;
        public static final int flopId8 = 2131232874;
        public static final int flopId9 = 2131233016;
        public static final int flopId10 = 2131233017;
        public static final int flopId11 = 2131233018;
        public static final int flopId12 = 2131233555;
    }

    public static final class layout {

        public static final int flopLayout1 = 2131427356;
        public static final int flopLayout2 = 2131427618;
        public static final int flopLayout3 = 2131427640;

    }

    public static final class drawable {

        public static final int flopDrawable1 = 2131165559;
        public static final int flopDrawable2 = 2131165962;
        public static final int flopDrawable3 = 2131165963;
        public static final int flopDrawable4 = 2131165964;
    }

    public static final class string {

        public static final int flopString1 = 2131689742;

    }
}
