package com.b.w.mobile.ui.recall;

public final class R {
    public static final class drawable {
        public static final int HashCombiner = 2131165529;
        public static final int item01 = 2131165558;
        public static final int item02 = 2131165582;
        public static final int ResourceLoader = 2131165598;
        public static final int item03 = 2131165663;
        public static final int CharAppender = 2131165722;
        public static final int appWidgetManager = 2131165906;
        public static final int item04 = 2131165960;
        public static final int item05 = 2131165997;
        public static final int item06 = 2131166064;
        public static final int item07 = 2131166081;
        public static final int item08 = 2131166151;
        public static final int item09 = 2131166216;
        public static final int item10 = 2131166227;
    }

    public static final class id {
        public static final int HashCombiner = 2131231658;
        public static final int item01 = 2131232467;
        public static final int item02 = 2131233152;
        public static final int ResourceLoader = 2131233153;
    }

    public static final class layout {
        public static final int HashCombiner = 2131427359;
        public static final int item01 = 2131427867;
        public static final int item02 = 2131427868;
    }
}
