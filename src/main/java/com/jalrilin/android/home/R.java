package com.jalrilin.android.home;

/**
 * Resource identifiers used by the home module.
 */
public final class R {
    /**
     * Each nested class groups the ids of one resource type, so the same name can mean different
     * resources in different classes. Ids in one class share their high bits and count up by one
     * per entry: opacity_1 is 2131427396 and opacity_7 is 2131427402, seven consecutive values.
     */
    public static final class integer {
        /**
         * These fields are not final, so none is a constant expression. They cannot be used as
         * switch case labels, and every read fetches the current value. A write to any of them
         * changes it for every reader in the process.
         */
        public static int opacity_1 = 2131427396;
        public static int opacity_2 = 2131427397;
        public static int opacity_3 = 2131427398;
        public static int opacity_4 = 2131427399;
        public static int opacity_5 = 2131427400;
        public static int opacity_6 = 2131427401;
        public static int opacity_7 = 2131427402;
        /**
         * The private constructor blocks instantiation. The same pattern repeats in every nested
         * class, which only carries static fields.
         */
        private integer() {}
    }
    public static final class animator {
        /**
         * Animator ids sit in their own range, well apart from integer and color ids. A value
         * copied from one class into another points at a different resource, or at none.
         */
        public static int indicator_scale = 2130837513;
        private animator() {}
    }
    public static final class color {
        /**
         * The ids follow name order, not declaration order. bricks_666666 (2131099683) is one
         * below bricks_949494 (2131099684) even though it is declared after it.
         */
        public static int bricks_949494 = 2131099684;
        public static int bricks_666666 = 2131099683;
        public static int cg_1 = 2131099703;
        public static int transparent = 2131100666;
        public static int default_indicator_color = 2131099864;
        public static int default_selected_indicator_color = 2131099868;
        /**
         * color.default_tab_btn_text and dimen.default_tab_btn_text share a name but hold
         * different ids. Take the one from the class that matches the getter, such as a color
         * lookup versus a dimension lookup.
         */
        public static int default_tab_btn_text = 2131099870;
        public static int default_tab_text_normal = 2131099871;
        public static int default_tab_text_selected = 2131099872;
        public static int color_mater_66 = 2131099840;
        public static int color_bg_grey = 2131099798;
        public static int title_right_btn_text_color = 2131100663;
        private color() {}
    }
    public static final class dimen {
        /**
         * This field shares its name with the color entry of the same name, but its id is
         * 2131165284, not 2131099870.
         */
        public static int default_tab_btn_text = 2131165284;
        public static int default_tab_text_selected = 2131165285;
        public static int dp_4 = 2131165363;
        public static int dp_6 = 2131165365;
        public static int dp_8 = 2131165366;
        /**
         * dp_12 through dp_18 (2131165358 to 2131165361) have lower ids than dp_4 (2131165363).
         * Names sort as text, so "dp_1…" comes before "dp_4".
         */
        public static int dp_12 = 2131165358;
        public static int dp_14 = 2131165359;
        public static int dp_16 = 2131165360;
        public static int dp_18 = 2131165361;

        // ---- dim_x (1-10) ----
        public static int dim_1 = 2131165334;
        public static int dim_2 = 2131165336;
        public static int dim_3 = 2131165337;
        public static int dim_4 = 2131165338;
        public static int dim_5 = 2131165339;
        public static int dim_6 = 2131165340;
        public static int dim_7 = 2131165341;
        public static int dim_8 = 2131165342;
        public static int dim_9 = 2131165343;
        /**
         * dim_10 is 2131165335, exactly one above dim_1 (2131165334) and one below dim_2
         * (2131165336), because "dim_10" sorts between "dim_1" and "dim_2". Adding n to dim_1 does
         * not give dim_(n+1).
         */
        public static int dim_10 = 2131165335;

        // ---- radius_x ----
        public static int radius_l = 2131166072;
        /**
         * Radius ids run in alphabetical order of the suffix: l, m, s, xl, xs, xxl, xxs, xxxl
         * (2131166072 to 2131166079). Neither id order nor declaration order tracks the size, so
         * pick each radius by name.
         */
        public static int radius_m = 2131166073;
        public static int radius_xl = 2131166075;
        public static int radius_xs = 2131166076;
        public static int radius_xxxl = 2131166079;
        public static int radius_xxl = 2131166077;
        public static int radius_xxs = 2131166078;
        public static int radius_s = 2131166074;

        // ---- resource_size_* ----
        public static int resource_size_0 = 2131166080;
        public static int resource_size_1 = 2131166081;
        /**
         * The suffix number and the id do not grow together. resource_size_10 (2131166082) comes
         * before resource_size_2 (2131166120), and resource_size_100 comes before
         * resource_size_11. Only a fixed set of suffixes exists, so for example there is no
         * resource_size_103 or resource_size_105. Look each size up by its name rather than
         * building the id from a number.
         */
        public static int resource_size_10 = 2131166082;
        /**
         * The numeric suffix is only part of a name here. Nothing in this class relates it to the
         * dimension value stored under that name.
         */
        public static int resource_size_100 = 2131166083;
        public static int resource_size_101 = 2131166084;
        public static int resource_size_102 = 2131166085;
        public static int resource_size_104 = 2131166086;
        public static int resource_size_106 = 2131166087;
        public static int resource_size_107 = 2131166088;
        public static int resource_size_11 = 2131166089;
        public static int resource_size_110 = 2131166090;
        public static int resource_size_111 = 2131166091;
        public static int resource_size_112 = 2131166092;
        public static int resource_size_114 = 2131166093;
        public static int resource_size_115 = 2131166094;
        public static int resource_size_116 = 2131166095;
        public static int resource_size_118 = 2131166096;
        public static int resource_size_12 = 2131166097;
        public static int resource_size_120 = 2131166098;
        public static int resource_size_122 = 2131166099;
        public static int resource_size_126 = 2131166100;
        public static int resource_size_129 = 2131166101;
        public static int resource_size_13 = 2131166102;
        public static int resource_size_132 = 2131166103;
        public static int resource_size_14 = 2131166104;
        public static int resource_size_140 = 2131166105;
        public static int resource_size_144 = 2131166106;
        public static int resource_size_146 = 2131166107;
        public static int resource_size_15 = 2131166108;
        public static int resource_size_153 = 2131166109;
        public static int resource_size_156 = 2131166110;
        public static int resource_size_16 = 2131166111;
        public static int resource_size_160 = 2131166112;
        public static int resource_size_17 = 2131166113;
        public static int resource_size_170 = 2131166114;
        public static int resource_size_176 = 2131166115;
        public static int resource_size_18 = 2131166116;
        public static int resource_size_180 = 2131166117;
        public static int resource_size_181 = 2131166118;
        public static int resource_size_19 = 2131166119;
        public static int resource_size_2 = 2131166120;
        public static int resource_size_20 = 2131166121;
        public static int resource_size_200 = 2131166122;
        public static int resource_size_21 = 2131166123;
        public static int resource_size_210 = 2131166124;
        public static int resource_size_22 = 2131166125;
        public static int resource_size_23 = 2131166126;
        public static int resource_size_230 = 2131166127;
        public static int resource_size_24 = 2131166128;
        public static int resource_size_242 = 2131166129;
        public static int resource_size_25 = 2131166130;
        public static int resource_size_26 = 2131166131;
        public static int resource_size_268 = 2131166132;
        public static int resource_size_27 = 2131166133;
        public static int resource_size_28 = 2131166134;
        public static int resource_size_29 = 2131166135;
        public static int resource_size_3 = 2131166136;
        public static int resource_size_30 = 2131166137;
        public static int resource_size_31 = 2131166138;
        public static int resource_size_32 = 2131166139;
        public static int resource_size_33 = 2131166140;
        public static int resource_size_339 = 2131166141;
        public static int resource_size_34 = 2131166142;
        public static int resource_size_35 = 2131166143;
        public static int resource_size_36 = 2131166144;
        public static int resource_size_37 = 2131166145;
        public static int resource_size_38 = 2131166146;
        public static int resource_size_39 = 2131166147;
        public static int resource_size_4 = 2131166148;
        public static int resource_size_40 = 2131166149;
        public static int resource_size_41 = 2131166150;
        public static int resource_size_42 = 2131166151;
        public static int resource_size_43 = 2131166152;
        public static int resource_size_44 = 2131166153;
        public static int resource_size_45 = 2131166154;
        public static int resource_size_46 = 2131166155;
        public static int resource_size_47 = 2131166156;
        public static int resource_size_48 = 2131166157;
        public static int resource_size_49 = 2131166158;
        public static int resource_size_5 = 2131166159;
        public static int resource_size_50 = 2131166160;
        public static int resource_size_51 = 2131166161;
        public static int resource_size_52 = 2131166162;
        public static int resource_size_53 = 2131166163;
        public static int resource_size_54 = 2131166164;
        public static int resource_size_55 = 2131166165;
        public static int resource_size_56 = 2131166166;
        public static int resource_size_57 = 2131166167;
        public static int resource_size_58 = 2131166168;
        public static int resource_size_59 = 2131166169;
        public static int resource_size_6 = 2131166170;
        public static int resource_size_60 = 2131166171;
        public static int resource_size_61 = 2131166172;
        public static int resource_size_62 = 2131166173;
        public static int resource_size_63 = 2131166174;
        public static int resource_size_64 = 2131166175;
        public static int resource_size_65 = 2131166176;
        public static int resource_size_66 = 2131166177;
        public static int resource_size_67 = 2131166178;
        public static int resource_size_68 = 2131166179;
        public static int resource_size_69 = 2131166180;
        public static int resource_size_7 = 2131166181;
        public static int resource_size_70 = 2131166182;
        public static int resource_size_71 = 2131166183;
        public static int resource_size_72 = 2131166184;
        public static int resource_size_73 = 2131166185;
        public static int resource_size_74 = 2131166186;
        public static int resource_size_75 = 2131166187;
        public static int resource_size_76 = 2131166188;
        public static int resource_size_77 = 2131166189;
        public static int resource_size_78 = 2131166190;
        public static int resource_size_79 = 2131166191;
        public static int resource_size_8 = 2131166192;
        public static int resource_size_80 = 2131166193;
        public static int resource_size_81 = 2131166194;
        public static int resource_size_82 = 2131166195;
        public static int resource_size_83 = 2131166196;
        public static int resource_size_84 = 2131166197;
        public static int resource_size_85 = 2131166198;
        public static int resource_size_86 = 2131166199;
        public static int resource_size_87 = 2131166200;
        public static int resource_size_88 = 2131166201;
        public static int resource_size_89 = 2131166202;
        public static int resource_size_9 = 2131166203;
        public static int resource_size_90 = 2131166204;
        public static int resource_size_91 = 2131166205;
        public static int resource_size_92 = 2131166206;
        public static int resource_size_93 = 2131166207;
        public static int resource_size_94 = 2131166208;
        public static int resource_size_95 = 2131166209;
        public static int resource_size_96 = 2131166210;
        public static int resource_size_97 = 2131166211;
        public static int resource_size_98 = 2131166212;
        public static int resource_size_99 = 2131166213;

        // ---- font_* ----
        public static int font_Body_M = 2131165374;
        public static int font_Body_R = 2131165375;
        public static int font_Caption1_M = 2131165376;
        public static int font_Caption1_R = 2131165377;
        public static int font_Caption2_M = 2131165378;
        public static int font_Caption2_R = 2131165379;
        public static int font_Display1_M = 2131165380;
        public static int font_Display2_M = 2131165381;
        public static int font_Display3_M = 2131165382;
        public static int font_Footnote1_M = 2131165383;
        public static int font_Footnote1_R = 2131165384;
        public static int font_Footnote2_M = 2131165385;
        public static int font_Footnote2_R = 2131165386;
        public static int font_Headline1_M = 2131165387;
        public static int font_Headline1_R = 2131165388;
        public static int font_Headline2_M = 2131165389;
        public static int font_Headline2_R = 2131165390;
        public static int font_Subhead1_M = 2131165391;
        public static int font_Subhead1_R = 2131165392;
        public static int font_Subhead2_M = 2131165393;
        public static int font_Subhead2_R = 2131165394;
        public static int font_Title1_M = 2131165395;
        public static int font_Title1_R = 2131165396;
        /**
         * font_Title2 has no _M or _R variant, unlike Title1 and Title3. Code that builds one of
         * these names from a prefix plus a suffix will not find a matching field for Title2.
         */
        public static int font_Title2 = 2131165397;
        public static int font_Title3_M = 2131165398;
        public static int font_Title3_R = 2131165399;
        public static int font_author_home = 2131165400;
        public static int font_basistag = 2131165401;
        public static int font_button = 2131165402;
        public static int font_information = 2131165403;
        public static int font_information_small = 2131165404;
        public static int font_interactive_data = 2131165405;
        public static int font_layer_selected = 2131165406;
        public static int font_layer_uncheck = 2131165407;
        public static int font_list_home = 2131165408;
        public static int font_list_title = 2131165409;
        public static int font_news_title = 2131165410;
        public static int font_price_home = 2131165411;
        public static int font_price_icon_home = 2131165412;
        public static int font_score_home = 2131165413;
        private dimen() {}
    }
    public static final class id {
        /**
         * These view ids are referenced both by layouts and by lookups in code. Renaming a field
         * here without matching the layout leaves the lookup with an id that the inflated view
         * does not carry.
         */
        public static int center = 2131361955;
        public static int one_arch_header = 2131362389;
        public static int horizontal = 2131362153;
        public static int start = 2131362641;
        public static int circle = 2131361968;
        /**
         * l1s1 and l4s1 are kept exactly as named; their ids are 2131362212 and 2131362213.
         */
        public static int l1s1 = 2131362212;
        public static int l4s1 = 2131362213;
        public static int bottom = 2131361921;
        public static int circleRect = 2131361970;
        public static int top = 2131362730;
        public static int action_one = 2131361867;
        public static int action_two = 2131361869;
        public static int right_arrow = 2131362546;
        public static int iv_rocket = 2131362202;
        public static int btnRetry = 2131361931;
        public static int tv_cancel = 2131362749;
        public static int end = 2131362076;
        public static int vertical = 2131362806;
        public static int scroll_content = 2131362573;
        public static int language_currency_tv = 2131362217;
        public static int bezier = 2131361914;
        public static int dash = 2131362013;
        public static int line = 2131362246;
        public static int guarantee_image = 2131362138;
        public static int one_arch_footer = 2131362388;
        public static int hot_recommend_rows_container = 2131362158;
        public static int recommend_item_price = 2131362523;
        public static int hot_item_name = 2131362156;
        public static int hot_item_poster = 2131362157;
        public static int recommend_item_time = 2131362525;
        public static int recommend_item_name = 2131362521;
        public static int recommend_item_poster = 2131362522;
        public static int recommend_item_status = 2131362524;
        public static int recommend_item_category = 2131362519;
        public static int recommend_item_discount = 2131362520;
        public static int btn_upgrade = 2131361936;
        public static int bubble_arrow = 2131361937;
        public static int bubble_text = 2131361938;
        public static int circleBig = 2131361969;
        public static int common_sub_title = 2131361991;
        public static int footer_classics_progress = 2131362114;
        public static int footer_text = 2131362115;
        public static int home_banner_image = 2131362147;
        public static int home_banner_view_pager = 2131362148;
        public static int home_error_container = 2131362149;
        public static int home_logo = 2131362150;
        public static int home_title_bar = 2131362151;
        public static int hot_recommend_tag_city = 2131362159;
        public static int ivPlaceHold = 2131362198;
        public static int iv_home_gift_pack_bg = 2131362200;
        public static int iv_top_background = 2131362203;
        public static int layout_home_container = 2131362226;
        public static int layout_home_gift_pack_root = 2131362227;
        public static int layout_home_recommend_discount = 2131362228;
        public static int layout_hot_recommend_more = 2131362231;
        public static int layout_hot_recommend_tag = 2131362232;
        public static int layout_hot_recommend_tag_city_container = 2131362233;
        public static int new_recommend_title = 2131362371;
        public static int project_filter_container = 2131362506;
        public static int pull_to_refresh_anim_view = 2131362509;
        public static int pull_to_refresh_arrow_icon = 2131362510;
        public static int pull_to_refresh_arrow_loading_progress = 2131362511;
        public static int pull_to_refresh_status_text = 2131362512;
        public static int pull_to_refresh_view_layout = 2131362513;
        public static int refresh_recycler_view = 2131362530;
        public static int search_container = 2131362579;
        public static int search_hint_container = 2131362582;
        public static int search_hint_text = 2131362583;
        public static int status_bar_space = 2131362648;
        public static int title = 2131362707;
        public static int title_container = 2131362713;
        public static int title_image = 2131362714;
        public static int title_right_image = 2131362716;
        public static int tvPlaceHold = 2131362745;
        public static int tv_content = 2131362751;
        public static int tv_gift_pack_title_prefix = 2131362767;
        public static int tv_gift_pack_title_suffix = 2131362768;
        public static int tv_gift_pack_total_price = 2131362769;
        public static int tv_home_hot_recommend_tag = 2131362771;
        public static int tv_title = 2131362787;
        private id() {}
    }
    public static final class attr {
        /**
         * These attr ids are the values the styleable arrays further down are built from. The
         * arrays hold copies of the numbers, not references to these fields, so changing a value
         * here does not change any array.
         */
        public static int dotCount = 2130969087;
        public static int dotRadius = 2130969088;
        public static int dotSeparation = 2130969089;
        public static int fadingDotCount = 2130969179;
        public static int indicatorColor = 2130969318;
        public static int lineRadius = 2130969493;
        public static int lineWidth = 2130969496;
        public static int selectedColor = 2130969883;
        public static int selectedDotRadius = 2130969884;
        public static int selectedIndicatorColor = 2130969886;
        public static int lineStrokeWidth = 2130969495;
        public static int indicatorHeight = 2130969321;
        public static int indicatorType = 2130969333;
        public static int indicatorWidth = 2130969334;
        public static int normalTextBackground = 2130969688;
        public static int normalTextColor = 2130969689;
        public static int normalTextSize = 2130969690;
        public static int titleText = 2130970232;
        public static int r_round_radius = 2130969774;
        public static int r_stroke_color = 2130969775;
        public static int r_stroke_width = 2130969776;
        public static int rc = 2130969782;
        public static int selectedIndicatorBackground = 2130969885;
        public static int selectedTextBackground = 2130969887;
        public static int selectedTextColor = 2130969888;
        public static int selectedTextSize = 2130969889;
        public static int showBack = 2130969915;
        public static int snapEnabled = 2130969945;
        public static int unselectedColor = 2130970321;
        public static int indicator_orientation = 2130969343;
        public static int snapGravity = 2130969946;
        /**
         * Hex digits inside these names are part of the names only. Code that reads a color
         * through one of these attributes gets whatever the current theme assigns to it, not a
         * value encoded in the name.
         */
        public static int color874953to171717 = 2130968914;
        public static int colorFFFFFFto171717 = 2130968928;
        public static int colorFFFFFFto7EFF00 = 2130968929;
        public static int colorFF4361to171717 = 2130968927;
        public static int colorFF2869to171717 = 2130968925;
        public static int colorFF0080to171717 = 2130968924;
        public static int colorFF2869toC46E31 = 2130968926;
        public static int snapLastItem = 2130969947;
        public static int snapMaxFlingSizeFraction = 2130969948;
        public static int snapScrollMsPerInch = 2130969949;
        public static int snapToPadding = 2130969950;
        public static int bgTourSelectCity = 2130968739;
        public static int bgCountDownTipBottom = 2130968708;
        public static int bgCountDownRemindBg = 2130968706;
        public static int bgCountDownTip = 2130968707;
        public static int bgCommonProblem = 2130968705;
        public static int bgFeedCartTagStragety = 2130968736;
        public static int bgFeedCartTagFeature = 2130968735;
        public static int bgDetailScoreTitle = 2130968730;
        public static int bgDetailScoreBangLogo = 2130968729;
        public static int bgDetailLikeBg = 2130968720;
        public static int bgDetailLikeBtnSelect = 2130968722;
        public static int bgDetailLikeTitleV2 = 2130968726;
        public static int bgDetailLikeTitle = 2130968725;
        public static int bgDetailLikeBtn = 2130968721;
        public static int bgDetailLikeDigColor = 2130968723;
        public static int bgDetailLikeTextSelect = 2130968724;
        public static int bgDetailMidGrabBg = 2130968727;
        public static int bgDetailMidGrabBtn = 2130968728;
        public static int bgDetailBottomBarBuy = 2130968709;
        public static int bgDetailBottomBarBuyNew = 2130968710;
        public static int bgDetailBottomBarLike = 2130968711;
        public static int bgDetailCityDateColor = 2130968714;
        public static int bgDetailCityNameColor = 2130968715;
        public static int bgDetailCitySelect = 2130968716;
        public static int bgDetailBrandLikeBtn = 2130968712;
        public static int bgDetailBrandLikeBtnSelect = 2130968713;
        public static int bgDetailColorWhite171717 = 2130968717;
        public static int bgDetailVenueCountColor = 2130968733;
        public static int bgDetailVenueColor = 2130968732;
        public static int bgDetailVenueDescColor = 2130968734;
        public static int bgDetailIndicatorSelectNew = 2130968719;
        public static int bgDetailIndicatorSelect = 2130968718;
        public static int bgDetailServiceIconColor = 2130968731;
        public static int bgVipBuyTimeBg = 2130968751;
        public static int bgVipBuySingleBtnBg = 2130968750;
        public static int bgVipBuyRightBtnBgDisable = 2130968749;
        public static int bgVipBuyRightBtnBg = 2130968748;
        public static int bgVipBuyRemindDelTvColor = 2130968747;
        public static int bgVipBuyRemindAddTvColor = 2130968745;
        public static int bgVipBuyRemindAddBg = 2130968744;
        public static int bgVipBuyRemindDelBg = 2130968746;
        public static int bgVipBuyNormalSellBg = 2130968743;
        public static int bgVipBuyLogoLightning = 2130968742;
        public static int bgVipBuyLogo = 2130968741;
        public static int bgVipBuyLeftBtnBg = 2130968740;
        public static int bgRatingBarStar = 2130968737;
        public static int bgRatingBarStar24 = 2130968738;
        /**
         * iconNum1 to iconNum6 are consecutive (2130969290 to 2130969295). iconNumBg and its
         * variants follow in name order: Bg, BgBorder, BgStar, then Star (2130969296 to
         * 2130969299).
         */
        public static int iconNum1 = 2130969290;
        public static int iconNum2 = 2130969291;
        public static int iconNum3 = 2130969292;
        public static int iconNum4 = 2130969293;
        public static int iconNum5 = 2130969294;
        public static int iconNum6 = 2130969295;
        public static int iconNumBg = 2130969296;
        public static int iconNumStar = 2130969299;
        public static int iconNumBgStar = 2130969298;
        public static int iconNumBgBorder = 2130969297;
        public static int clip_bottom_radius = 2130968887;
        public static int clip_corner_radius = 2130968888;
        public static int clip_top_radius = 2130968889;
        public static int iconNormal = 2130969289;
        public static int iconPadding = 2130969300;
        public static int iconSelected = 2130969301;
        public static int iconSize = 2130969302;
        public static int indicatorLineLength = 2130969323;
        public static int indicatorLineWidth = 2130969324;
        public static int indicatorRadius = 2130969325;
        public static int indicatorRatio = 2130969326;
        public static int indicatorSelectedRadius = 2130969327;
        public static int indicatorSelectedRatio = 2130969328;
        public static int indicatorSpacing = 2130969330;
        public static int indicatorStyle = 2130969331;
        public static int indicator_animator = 2130969335;
        public static int indicator_animator_reverse = 2130969336;
        public static int indicator_auto_size = 2130969337;
        public static int indicator_drawable = 2130969338;
        public static int indicator_drawable_unselected = 2130969339;
        public static int indicator_gravity = 2130969340;
        public static int indicator_height = 2130969341;
        public static int indicator_margin = 2130969342;
        public static int indicator_width = 2130969344;
        public static int textColorNormal = 2130970166;
        public static int textColorSelected = 2130970168;
        public static int textNormal = 2130970181;
        public static int textSelected = 2130970186;
        private attr() {}
    }
    public static final class drawable {
        /**
         * The base name hkt_loading (2131231115) sorts just before its first frame hkt_loading_1
         * (2131231116).
         */
        public static int hkt_loading = 2131231115;

        // ---- hkt_* animation frames (hkt_loading_1..12, hkt_footer_loading, hkt_footer_loading_1..12) ----
        public static int hkt_loading_1 = 2131231116;
        public static int hkt_loading_10 = 2131231117;
        public static int hkt_loading_11 = 2131231118;
        public static int hkt_loading_12 = 2131231119;
        /**
         * Frame ids follow text order, not frame order. hkt_loading_2 is 2131231120, four above
         * hkt_loading_1, because _10, _11 and _12 sit between them. An animation that steps by
         * adding to the id of frame 1 plays the frames in the wrong order.
         */
        public static int hkt_loading_2 = 2131231120;
        public static int hkt_loading_3 = 2131231121;
        public static int hkt_loading_4 = 2131231122;
        public static int hkt_loading_5 = 2131231123;
        public static int hkt_loading_6 = 2131231124;
        public static int hkt_loading_7 = 2131231125;
        public static int hkt_loading_8 = 2131231126;
        public static int hkt_loading_9 = 2131231127;
        /**
         * hkt_footer_loading (2131231102) and its frames (up to 2131231114) have lower ids than
         * hkt_loading, because "footer" sorts before "loading". Both sets end just below
         * hkt_loading (2131231115).
         */
        public static int hkt_footer_loading = 2131231102;
        public static int hkt_footer_loading_1 = 2131231103;
        public static int hkt_footer_loading_10 = 2131231104;
        public static int hkt_footer_loading_11 = 2131231105;
        public static int hkt_footer_loading_12 = 2131231106;
        public static int hkt_footer_loading_2 = 2131231107;
        public static int hkt_footer_loading_3 = 2131231108;
        public static int hkt_footer_loading_4 = 2131231109;
        public static int hkt_footer_loading_5 = 2131231110;
        public static int hkt_footer_loading_6 = 2131231111;
        public static int hkt_footer_loading_7 = 2131231112;
        public static int hkt_footer_loading_8 = 2131231113;
        public static int hkt_footer_loading_9 = 2131231114;

        // ---- bg_common_btn_vt ----
        public static int bg_common_btn_vt = 2131230875;
        public static int bricks_loading = 2131230958;
        public static int shape_rect_radius_8_solid_w = 2131231362;
        /**
         * This frame is declared apart from its siblings. Its id 2131230962 still falls between
         * bricks_loading_11 (2131230961) and bricks_loading_2 (2131230963).
         */
        public static int bricks_loading_12 = 2131230962;

        // bricks loading animation list frames (bricks_loading_1 .. bricks_loading_12)
        public static int bricks_loading_1 = 2131230959;
        public static int bricks_loading_10 = 2131230960;
        public static int bricks_loading_11 = 2131230961;
        /**
         * As with hkt_loading, bricks_loading_2 is 2131230963, four above bricks_loading_1
         * (2131230959), so frame order has to come from the names.
         */
        public static int bricks_loading_2 = 2131230963;
        public static int bricks_loading_3 = 2131230964;
        public static int bricks_loading_4 = 2131230965;
        public static int bricks_loading_5 = 2131230966;
        public static int bricks_loading_6 = 2131230967;
        public static int bricks_loading_7 = 2131230968;
        public static int bricks_loading_8 = 2131230969;
        public static int bricks_loading_9 = 2131230970;
        public static int bricks_pull_to_refresh_arrow_icon = 2131230971;
        public static int bricks_transparent_bg = 2131230972;
        /**
         * Launcher background and foreground ids are adjacent (2131231144 and 2131231145). Each is
         * a separate drawable and has to be set in its own slot.
         */
        public static int ic_launcher_background = 2131231144;
        public static int ic_launcher_foreground = 2131231145;

        public static int icon_app_update_dialog_rocket = 2131231158;

        public static int ic_bubble_arrow_top_right = 2131231131;

        public static int bg_artist_avatar_border_overlay = 2131230862;
        public static int bg_bubble_tooltip = 2131230867;
        public static int bg_artist_wish_item = 2131230863;
        public static int bg_header_corner_white_shape = 2131230895;
        public static int bg_city_item = 2131230868;
        public static int bg_city_normal = 2131230869;
        public static int bg_city_selected = 2131230870;
        public static int bg_grab_countdown_bottom = 2131230893;
        public static int bg_grab_countdown_top = 2131230894;
        public static int bg_home_artist_wish_btn = 2131230898;
        public static int bg_project_line = 2131230940;
        public static int bg_home_recommend_discount_tag = 2131230915;
        public static int bg_home_show_bottom = 2131230920;
        public static int bg_component_common_header_pioneer = 2131230877;
        public static int bg_home_gift_pack = 2131230910;
        public static int bg_project_bottom_button_054292_border = 2131230935;
        public static int bg_update_button = 2131230956;
        public static int bg_solid_f5f5f5_corner_6 = 2131230948;
        public static int white_30_radius = 2131231431;
        public static int white_radius = 2131231432;
        public static int bg_component_top_corner_card = 2131230878;
        public static int bg_shape_rect_radius_4_solid_eeeeee = 2131230945;
        public static int bg_project_card_default4 = 2131230937;
        public static int bg_app_update_dialog = 2131230861;
        public static int bg_corner_004990_border = 2131230880;
        public static int bg_corner_6dp_border = 2131230883;
        public static int bg_corner_99333333_border = 2131230886;
        public static int bg_corner_circle_66f6f9fb_border = 2131230887;
        public static int bg_home_artist_card = 2131230896;
        public static int bg_home_artist_show_body = 2131230897;
        public static int bg_home_artist_wish_label = 2131230899;
        public static int bg_home_banner = 2131230901;
        public static int bg_home_banner_button = 2131230902;
        public static int bg_home_banner_card = 2131230903;
        public static int bg_home_banner_countdown_bottom = 2131230904;
        public static int bg_home_banner_countdown_top = 2131230905;
        public static int bg_home_banner_cover = 2131230906;
        public static int bg_home_banner_simple = 2131230907;
        public static int bg_home_buy_button = 2131230908;
        public static int bg_home_buy_button_disable = 2131230909;
        public static int bg_home_gift_pack_bottom = 2131230911;
        public static int bg_home_gift_pack_btn = 2131230912;
        public static int bg_home_hot_discount_placeholder = 2131230913;
        public static int bg_home_hot_item_tag = 2131230914;
        public static int bg_home_search_box = 2131230916;
        public static int bg_home_search_btn = 2131230917;
        public static int bg_home_search_expanded = 2131230918;
        public static int bg_home_selector_corner_white_shape = 2131230919;
        public static int bg_home_show_name_gradient = 2131230921;
        public static int bg_home_title_lang_currency = 2131230922;
        public static int bg_home_type_list_item_with_shadow = 2131230923;
        public static int bg_home_type_tag = 2131230924;
        public static int bg_hot_recommend_placeholder = 2131230925;
        public static int bg_hot_tag = 2131230926;
        public static int bg_indicator_054292_border = 2131230927;
        public static int bg_language_tip_button = 2131230929;
        public static int bg_project_card_default = 2131230936;
        public static int bg_project_detail_tab_shadow = 2131230938;
        public static int bg_project_header_corner_pink_default_shape = 2131230939;
        public static int bg_search_box = 2131230941;
        public static int bg_shape_rect_radius_44_solid_eeeeee = 2131230944;
        public static int bg_shape_rect_radius_6_solid_eeeeee = 2131230946;
        public static int bg_shape_rect_radius_9_solid_white = 2131230947;
        public static int bg_tab_indicator = 2131230950;
        public static int bg_tab_title_white = 2131230951;
        public static int bg_time_range = 2131230952;
        public static int bg_time_single_bottom = 2131230953;
        public static int bg_time_single_top = 2131230954;
        public static int bg_update_dialog = 2131230957;
        public static int icon_arrow_down_home_artist = 2131231159;
        public static int icon_close_home_tip = 2131231164;
        public static int icon_home_arrow = 2131231170;
        public static int icon_home_artist_wish_header = 2131231171;
        public static int icon_home_banner_btn_grab = 2131231172;
        public static int icon_home_banner_btn_order = 2131231173;
        public static int icon_home_hot_recommend_dot = 2131231174;
        public static int icon_home_logo = 2131231175;
        public static int icon_home_recommend_discount = 2131231176;
        public static int icon_home_search = 2131231177;
        public static int icon_home_search_fold = 2131231178;
        public static int icon_home_section_title = 2131231179;
        public static int icon_location_small = 2131231181;
        public static int icon_tab_indicator = 2131231188;
        public static int indicator_dot_selected = 2131231207;
        public static int indicator_dot_unselected = 2131231208;
        public static int indicator_grey_dot = 2131231209;
        public static int indicator_white_dot = 2131231210;
        public static int logo_vt = 2131231255;
        public static int project_buy_btn_normal_bg = 2131231351;
        public static int search_no_data = 2131231356;
        /**
         * The three site_map drawables differ only in their hex suffix. Their ids 2131231364 to
         * 2131231366 follow name order.
         */
        public static int site_map_524292 = 2131231364;
        public static int site_map_999999 = 2131231365;
        public static int site_map_ffffff = 2131231366;
        public static int view_state_common_error_vt = 2131231392;
        public static int view_state_net_error_vt = 2131231395;
        public static int view_state_no_data_vt = 2131231398;
        public static int vt_place_holder_vertical = 2131231429;
        private drawable() {}
    }
    public static final class layout {
        /**
         * Layout ids are passed to an inflater. A value from another nested class here would name
         * a resource of a different type.
         */
        public static int bricks_pull_to_refresh_arrow_loading_layout = 2131558474;
        public static int bricks_pull_to_refresh_layout = 2131558475;
        public static int fragment_guarantee = 2131558568;
        public static int layout_home_default = 2131558590;
        public static int feature_home_fragment = 2131558562;
        public static int layout_home_banner_item = 2131558589;
        public static int layout_home_banner = 2131558588;
        public static int layout_hot_recommend = 2131558593;
        public static int layout_hot_recommend_item = 2131558594;
        public static int layout_hot_recommend_row = 2131558595;
        public static int layout_home_gift_pack = 2131558591;
        public static int layout_home_recommend_item = 2131558592;
        public static int layout_recommend_title = 2131558597;
        public static int bricks_dm_refresh_footer = 2131558472;
        public static int bricks_dm_refresh_header = 2131558473;
        public static int dialog_update = 2131558506;
        public static int view_bubble_tooltip = 2131558691;
        public static int component_common_header = 2131558479;
        public static int component_project_filter_layout = 2131558480;
        public static int view_home_search_box = 2131558692;
        public static int view_home_title_bar = 2131558693;
        public static int view_state_placehold_vt = 2131558694;
        private layout() {}
    }
    public static final class style {
        /**
         * Style ids are read where a theme or style is applied, for example on a dialog or a text
         * view. Names mix upper case, lower case and underscores, and each is used exactly as
         * written.
         */
        public static int DialogFragmentNoPaddingStyle = 2132017469;
        public static int Project_Tabs_Style = 2132017520;
        public static int ONE_TAB_TEXT_SIZE = 2132017502;
        public static int HomeGiftPackPrice = 2132017476;

        // ---- gift pack title style / button style ----
        public static int HomeGiftPackTitle = 2132017477;
        public static int Vt_Button_Full = 2132017952;
        private style() {}
    }
    public static final class styleable {
        /**
         * Each styleable array lists attr ids, and the matching Name_attr field holds that
         * attribute's position in the array. The two must agree: a typed-array lookup reads the
         * slot at the given index, so reordering the array without renumbering the fields reads
         * the wrong attribute. Here every value equals the attr field of the same name: index 0 is
         * attr.indicator_animator (2130969335) and index 9 is attr.indicator_width (2130969344).
         * Entries appear in ascending id order.
         */
        public static int[] BasePagerIndicator = {2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
                2130969340, 2130969341, 2130969342, 2130969343, 2130969344};
        /**
         * This field has no initializer, so Java gives it the default 0, the first slot of the
         * array. Every styleable group below declares its first index the same way.
         */
        public static int BasePagerIndicator_indicator_animator;
        public static int BasePagerIndicator_indicator_animator_reverse = 1;
        public static int BasePagerIndicator_indicator_auto_size = 2;
        public static int BasePagerIndicator_indicator_drawable = 3;
        public static int BasePagerIndicator_indicator_drawable_unselected = 4;
        public static int BasePagerIndicator_indicator_gravity = 5;
        public static int BasePagerIndicator_indicator_height = 6;
        public static int BasePagerIndicator_indicator_margin = 7;
        /**
         * indicator_orientation is index 8 because its id 2130969343 falls between
         * indicator_margin (2130969342) and indicator_width (2130969344).
         */
        public static int BasePagerIndicator_indicator_orientation = 8;
        public static int BasePagerIndicator_indicator_width = 9;
        /**
         * showBack (2130969915) sorts before titleText (2130970232), so showBack is index 0 and
         * titleText is index 1.
         */
        public static int[] CommonTitleBar = {2130969915, 2130970232};
        public static int CommonTitleBar_showBack;
        public static int CommonTitleBar_titleText = 1;
        /**
         * The three clip attributes are consecutive ids 2130968887 to 2130968889, in the order
         * bottom, corner, top. Those are also the index values 0, 1 and 2.
         */
        public static int[] CornerFrameLayout = {2130968887, 2130968888, 2130968889};
        public static int CornerFrameLayout_clip_bottom_radius;
        public static int CornerFrameLayout_clip_corner_radius = 1;
        public static int CornerFrameLayout_clip_top_radius = 2;
        /**
         * Six consecutive ids, 2130969945 to 2130969950, so each snap index is the attr id minus
         * 2130969945. For example, snapToPadding is 2130969950 − 2130969945 = 5.
         */
        public static int[] GravitySnapRecyclerView = {2130969945, 2130969946, 2130969947, 2130969948, 2130969949,
                2130969950};
        public static int GravitySnapRecyclerView_snapEnabled;
        public static int GravitySnapRecyclerView_snapGravity = 1;
        public static int GravitySnapRecyclerView_snapLastItem = 2;
        public static int GravitySnapRecyclerView_snapMaxFlingSizeFraction = 3;
        public static int GravitySnapRecyclerView_snapScrollMsPerInch = 4;
        public static int GravitySnapRecyclerView_snapToPadding = 5;
        /**
         * The array has 18 entries, indices 0 to 17. The first eleven match the attr class:
         * indicatorLineLength through indicatorStyle, then lineStrokeWidth (2130969495),
         * selectedColor (2130969883) and unselectedColor (2130970321). The vpi_* entries at
         * indices 11 to 17 are ids 2130970341 to 2130970347.
         */
        public static int[] IndicatorView = {2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
                2130969330, 2130969331, 2130969495, 2130969883, 2130970321, 2130970341, 2130970342, 2130970343,
                2130970344, 2130970345, 2130970346, 2130970347};
        public static int IndicatorView_indicatorLineLength;
        public static int IndicatorView_indicatorLineWidth = 1;
        public static int IndicatorView_indicatorRadius = 2;
        public static int IndicatorView_indicatorRatio = 3;
        public static int IndicatorView_indicatorSelectedRadius = 4;
        public static int IndicatorView_indicatorSelectedRatio = 5;
        /**
         * The index runs on without a gap, but the ids do not. indicatorSpacing is 2130969330
         * while indicatorSelectedRatio is 2130969328, so the index can never be derived from the
         * id.
         */
        public static int IndicatorView_indicatorSpacing = 6;
        public static int IndicatorView_indicatorStyle = 7;
        /**
         * lineStrokeWidth is shared with other views, yet its index is only meaningful against
         * this array. In OneTabLayout or PagerIndicator the same attribute would sit at a
         * different position, or not be present.
         */
        public static int IndicatorView_lineStrokeWidth = 8;
        public static int IndicatorView_selectedColor = 9;
        public static int IndicatorView_unselectedColor = 10;
        public static int IndicatorView_vpi_orientation = 11;
        public static int IndicatorView_vpi_rtl = 12;
        public static int IndicatorView_vpi_slide_mode = 13;
        public static int IndicatorView_vpi_slider_checked_color = 14;
        public static int IndicatorView_vpi_slider_normal_color = 15;
        public static int IndicatorView_vpi_slider_radius = 16;
        public static int IndicatorView_vpi_style = 17;
        /**
         * r_round_radius, r_stroke_color and r_stroke_width are consecutive ids (2130969774 to
         * 2130969776), matching indices 0 to 2.
         */
        public static int[] OneArchRoundRadiusImageView = {2130969774, 2130969775, 2130969776};
        public static int OneArchRoundRadiusImageView_r_round_radius;
        public static int OneArchRoundRadiusImageView_r_stroke_color = 1;
        public static int OneArchRoundRadiusImageView_r_stroke_width = 2;
        /**
         * A one-entry array. OneResponsiveLayout_rc is therefore the default 0 and can only
         * address that single slot.
         */
        public static int[] OneResponsiveLayout = {2130969782};
        public static int OneResponsiveLayout_rc;
        /**
         * indicatorHeight (2130969321) comes before indicatorType (2130969333) and indicatorWidth
         * (2130969334). The normal* and selected* attributes follow in id order, so indices 3 to 5
         * are normal and 6 to 9 are selected.
         */
        public static int[] OneTabLayout = {2130969321, 2130969333, 2130969334, 2130969688, 2130969689, 2130969690,
                2130969885, 2130969887, 2130969888, 2130969889};
        public static int OneTabLayout_indicatorHeight;
        public static int OneTabLayout_indicatorType = 1;
        public static int OneTabLayout_indicatorWidth = 2;
        public static int OneTabLayout_normalTextBackground = 3;
        public static int OneTabLayout_normalTextColor = 4;
        public static int OneTabLayout_normalTextSize = 5;
        public static int OneTabLayout_selectedIndicatorBackground = 6;
        public static int OneTabLayout_selectedTextBackground = 7;
        public static int OneTabLayout_selectedTextColor = 8;
        public static int OneTabLayout_selectedTextSize = 9;
        /**
         * Nine entries, indices 0 to 8. fadingDotCount (2130969179) sits between dotSeparation
         * (2130969089) and indicatorColor (2130969318), which is why it is index 3 and not grouped
         * with the other color fields.
         */
        public static int[] PagerIndicator = {2130969087, 2130969088, 2130969089, 2130969179, 2130969318, 2130969493,
                2130969496, 2130969884, 2130969886};
        public static int PagerIndicator_dotCount;
        public static int PagerIndicator_dotRadius = 1;
        public static int PagerIndicator_dotSeparation = 2;
        public static int PagerIndicator_fadingDotCount = 3;
        /**
         * PagerIndicator_indicatorColor is 4 here, while indicatorColor's attr id is 2130969318.
         * An index from one styleable group is not valid in another.
         */
        public static int PagerIndicator_indicatorColor = 4;
        public static int PagerIndicator_lineRadius = 5;
        public static int PagerIndicator_lineWidth = 6;
        public static int PagerIndicator_selectedDotRadius = 7;
        public static int PagerIndicator_selectedIndicatorColor = 8;
        /**
         * icon* ids (2130969289 to 2130969302) all precede the text* ids (2130970166 to
         * 2130970186), so the four icon attributes take indices 0 to 3 and the four text
         * attributes take 4 to 7.
         */
        public static int[] WishButton = {2130969289, 2130969300, 2130969301, 2130969302, 2130970166, 2130970168,
                2130970181, 2130970186};
        public static int WishButton_iconNormal;
        public static int WishButton_iconPadding = 1;
        public static int WishButton_iconSelected = 2;
        public static int WishButton_iconSize = 3;
        public static int WishButton_textColorNormal = 4;
        public static int WishButton_textColorSelected = 5;
        public static int WishButton_textNormal = 6;
        public static int WishButton_textSelected = 7;
        private styleable() {}
    }
}
