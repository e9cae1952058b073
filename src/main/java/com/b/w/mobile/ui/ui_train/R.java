package com.b.w.mobile.ui.ui_train;

public final class R {

    public static final class drawable {
        public static final int HashCombiner = 2131165514;
        public static final int item01 = 2131165577;
        public static final int item02 = 2131165599;
        public static final int ResourceLoader = 2131165675;
        public static final int item03 = 2131165676;
        public static final int CharAppender = 2131165682;
        public static final int appWidgetManager = 2131165735;
        public static final int item04 = 2131165770;
        public static final int item05 = 2131165858;
        public static final int item06 = 2131165864;
        public static final int item07 = 2131165867;
        public static final int item08 = 2131165891;
        public static final int item09 = 2131165922;
        public static final int item10 = 2131165996;
        public static final int item11 = 2131166076;
        public static final int item12 = 2131166174;
        public static final int item13 = 2131166176;
        public static final int item14 = 2131166177;
        public static final int item15 = 2131166178;
        public static final int item16 = 2131166179;
        public static final int item17 = 2131166663;
        public static final int item18 = 2131166664;
        public static final int item19 = 2131166665;
        public static final int item20 = 2131166825;
    }

    public static final class id {
        public static final int HashCombiner = 2131231096;
        public static final int item01 = 2131231097;
        public static final int item02 = 2131231098;
        public static final int ResourceLoader = 2131231099;
        public static final int item03 = 2131231107;
        public static final int CharAppender = 2131231254;
        public static final int appWidgetManager = 2131231255;
        public static final int item04 = 2131231256;
        public static final int item05 = 2131231268;
        public static final int item06 = 2131231279;
        public static final int item07 = 2131231344;
        public static final int item08 = 2131231345;
        public static final int item09 = 2131231346;
        public static final int item10 = 2131231396;
        public static final int item11 = 2131231440;
        public static final int item12 = 2131231477;
        public static final int item13 = 2131231600;
        public static final int item14 = 2131231675;
        public static final int item15 = 2131231676;
        public static final int item16 = 2131231677;
        public static final int item17 = 2131231678;
        public static final int item18 = 2131231680;
        public static final int item19 = 2131232436;
        public static final int item20 = 2131232441;
        public static final int item21 = 2131232446;
        public static final int item22 = 2131232453;
        public static final int OnAffirmListener = 2131232566;
        public static final int AdResult = 2131232618;
        public static final int item23 = 2131232682;
        public static final int item24 = 2131232687;
        public static final int item25 = 2131232691;
        public static final int item26 = 2131232704;
        public static final int item27 = 2131232705;
        public static final int item28 = 2131232706;
        public static final int item29 = 2131232707;
        public static final int item30 = 2131232726;
        public static final int item31 = 2131232737;
        public static final int item32 = 2131232738;
        public static final int item33 = 2131232807;
        public static final int item34 = 2131232808;
        public static final int item35 = 2131232809;
        public static final int item36 = 2131232811;
        public static final int item37 = 2131232860;
        public static final int item38 = 2131232868;
        public static final int item39 = 2131232887;
        public static final int item40 = 2131232890;
        public static final int item41 = 2131232894;
        public static final int ProgressDialogBinding = 2131232896;
        public static final int item42 = 2131232904;
        public static final int item43 = 2131232939;
        public static final int item44 = 2131232940;
        public static final int item45 = 2131232941;
        public static final int item46 = 2131232954;
        public static final int item47 = 2131232976;
        public static final int item48 = 2131232977;
        public static final int item49 = 2131232997;
        public static final int item50 = 2131233002;
        public static final int item51 = 2131233012;
        public static final int item52 = 2131233032;
        public static final int item53 = 2131233035;
        public static final int item54 = 2131233058;
        public static final int item55 = 2131233059;
        public static final int item56 = 2131233060;
        public static final int item57 = 2131233061;
        public static final int item58 = 2131233127;
        public static final int item59 = 2131233163;
        public static final int item60 = 2131233164;
        public static final int item61 = 2131233165;
        public static final int item62 = 2131233167;
        public static final int item63 = 2131233170;
        public static final int item64 = 2131233171;
        public static final int item65 = 2131233471;
        public static final int item66 = 2131233472;
        public static final int item67 = 2131233514;
        public static final int item68 = 2131233594;
        public static final int item69 = 2131233595;
        public static final int item70 = 2131233596;
        public static final int item71 = 2131233600;
        public static final int item72 = 2131233619;
        public static final int item73 = 2131233624;
        public static final int item74 = 2131233625;
    }

    public static final class style {
        public static final int HashCombiner = 2131756123;
    }

    public static final class layout {
        public static final int HashCombiner = 2131427358;
        public static final int item01 = 2131427378;
        public static final int item02 = 2131427380;
        public static final int ResourceLoader = 2131427381;
        public static final int item03 = 2131427382;
        public static final int CharAppender = 2131427383;
        public static final int appWidgetManager = 2131427570;
        public static final int item04 = 2131427602;
        public static final int item05 = 2131427633;
        public static final int item06 = 2131427634;
        public static final int item07 = 2131427636;
        public static final int item08 = 2131427643;
        public static final int item09 = 2131427644;
        public static final int item10 = 2131427660;
        public static final int item11 = 2131427661;
        public static final int item12 = 2131427662;
        public static final int item13 = 2131427663;
        public static final int item14 = 2131427664;
        public static final int item15 = 2131427665;
    }

    public static final class color {
        public static final int HashCombiner = 2131034166;
        public static final int item01 = 2131034167;
    }

    public static final class string {
        public static final int HashCombiner = 2131690186;
        public static final int item01 = 2131690187;
        public static final int item02 = 2131690188;
        public static final int ResourceLoader = 2131690189;
        public static final int item03 = 2131690190;
        public static final int CharAppender = 2131690191;
        public static final int appWidgetManager = 2131690192;
        public static final int item04 = 2131690193;
        public static final int item05 = 2131690194;
        public static final int item06 = 2131690195;
        public static final int item07 = 2131690196;
        public static final int item08 = 2131690197;
        public static final int item09 = 2131690198;
        public static final int item10 = 2131690199;
        public static final int item11 = 2131690200;
        public static final int item12 = 2131690201;
        public static final int item13 = 2131690202;
        public static final int item14 = 2131690203;
        public static final int item15 = 2131690204;
        public static final int item16 = 2131690205;
        public static final int item17 = 2131690206;
    }
}
