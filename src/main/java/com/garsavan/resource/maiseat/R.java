package com.garsavan.resource.maiseat;

/** @noinspection all */
public final class R {

    /**
     * Holds one static int identifier per string entry. Callers pass these values on to a lookup
     * rather than using the text directly. The fields are ordered by name in character-code order,
     * so every uppercase-prefixed name comes before every lowercase one.
     */
    public static final class string {

        /**
         * The private constructor keeps this holder from being instantiated. Everything in it is
         * static, so an instance would carry no state.
         */
        private string() {
        }

        /**
         * These fields are static but not final, so they are not compile-time constants. The Java
         * compiler does not inline them into calling classes; every use reads the field at run
         * time, so changing a value here reaches callers without recompiling them. For the same
         * reason none of these fields can be a switch case label, and comparisons against them
         * have to use if/else. Because nothing stops reassignment, a write to any field changes
         * what every reader in the process sees from then on.
         */
        public static int B_50102 = 2131951673;
        public static int B_50201 = 2131951683;
        public static int B_50203 = 2131951685;
        public static int B_50204 = 2131951686;
        /**
         * An identifier cannot be worked out from its name or from a neighbour's value. B_50204 is
         * 2131951686 and B_50207 is 2131951687, one apart, although the suffixes differ by 3.
         * B_50201 is 2131951683 and B_50203 is 2131951685, two apart, although the suffixes differ
         * by 2. Always refer to the field by name.
         */
        public static int B_50207 = 2131951687;
        public static int B_50301 = 2131951688;
        public static int B_50407 = 2131951695;
        public static int B_50408 = 2131951696;
        public static int B_50414 = 2131951697;
        public static int B_50420 = 2131951698;
        public static int B_50421 = 2131951699;
        public static int B_50422 = 2131951700;
        public static int B_50431 = 2131951703;
        public static int B_50432 = 2131951704;
        public static int B_50433 = 2131951705;
        public static int B_50434 = 2131951706;
        /**
         * Values rise strictly down the whole list, so no two fields share an identifier. A
         * duplicate would make two names resolve to the same entry. When adding a field, put it in
         * name order and keep its value distinct.
         */
        public static int C_1001 = 2131951735;
        public static int C_1002 = 2131951736;
        public static int C_1003 = 2131951737;
        public static int C_1004 = 2131951738;
        public static int C_1005 = 2131951739;
        public static int C_1006 = 2131951740;
        public static int C_1029 = 2131951763;
        public static int C_1030 = 2131951764;
        public static int C_17001 = 2131951774;
        public static int C_17002 = 2131951775;
        public static int C_17003 = 2131951776;
        public static int C_17004 = 2131951777;
        /**
         * D_30001 is the only D-prefixed field. The next value, P_80024 at 2131952070, is 271
         * higher, so the gap between neighbouring fields is not fixed.
         */
        public static int D_30001 = 2131951799;
        public static int P_80024 = 2131952070;
        public static int P_80030 = 2131952071;
        public static int P_80033 = 2131952072;
        public static int U_70006 = 2131952141;
        public static int U_70007 = 2131952142;
        public static int U_70052 = 2131952146;
        public static int U_70053 = 2131952147;
        public static int U_70054 = 2131952148;
        public static int U_70055 = 2131952149;
        public static int U_70056 = 2131952150;
        public static int U_70057 = 2131952151;
        public static int U_70058 = 2131952152;
        public static int U_70059 = 2131952153;
        public static int U_70060 = 2131952154;
        public static int U_70061 = 2131952155;
        public static int U_70062 = 2131952156;
        public static int U_70063 = 2131952157;
        public static int U_70064 = 2131952158;
        /**
         * The lowercase group starts here because its names sort after every uppercase letter.
         * Values keep climbing across the boundary: U_70064 is 2131952158 and app_check is
         * 2131952267.
         */
        public static int app_check = 2131952267;
        public static int app_login_you_have_not_login = 2131952287;
        public static int app_searchResults_clear_history_confirm = 2131952298;
        public static int artist_cancel_followed = 2131952306;
        public static int artist_fans = 2131952307;
        public static int artist_follow = 2131952308;
        public static int artist_followed = 2131952309;
        public static int artist_hot_shows_title = 2131952310;
        public static int artist_pageTitle = 2131952311;
        public static int artist_recent_shows = 2131952312;
        public static int artist_toast_followed = 2131952313;
        public static int artist_wish = 2131952314;
        public static int artist_wish_button = 2131952315;
        public static int artist_wish_button_followed = 2131952316;
        public static int artist_wish_cancel = 2131952317;
        public static int artist_wish_city_modal_title = 2131952318;
        public static int artist_wish_fail = 2131952319;
        public static int artist_wish_more = 2131952320;
        public static int artist_wish_stats = 2131952321;
        public static int artist_wish_success = 2131952322;
        public static int artist_wish_title = 2131952323;
        public static int artist_wished = 2131952324;
        public static int cancel_email_label = 2131952338;
        public static int cancel_email_placeholder = 2131952339;
        public static int cancel_email_resend_btn = 2131952340;
        public static int cancel_email_send_btn = 2131952341;
        public static int cancel_email_subtitle = 2131952342;
        public static int cancel_email_title = 2131952343;
        public static int cancel_email_verify_btn = 2131952344;
        public static int cancel_email_verifying_btn = 2131952345;
        public static int cancel_notice_checkbox = 2131952346;
        public static int cancel_notice_content1 = 2131952347;
        public static int cancel_notice_content2 = 2131952348;
        public static int cancel_notice_title = 2131952349;
        public static int cancel_success_home_btn = 2131952350;
        public static int cancel_success_title = 2131952351;
        public static int cancel_success_toast = 2131952352;
        public static int cancel_tips_cancel_btn = 2131952353;
        public static int cancel_tips_content1 = 2131952354;
        public static int cancel_tips_content2 = 2131952355;
        public static int cancel_tips_content3 = 2131952356;
        public static int cancel_tips_content4 = 2131952357;
        public static int cancel_tips_content5 = 2131952358;
        public static int cancel_tips_title = 2131952359;
        public static int cancel_tips_titlebar_email = 2131952360;
        public static int cancel_tips_titlebar_notice = 2131952361;
        public static int cancel_tips_titlebar_result = 2131952362;
        public static int cancel_tips_titlebar_tip = 2131952363;
        public static int cmp_MSInput_placeholder = 2131952369;
        public static int cmp_WeixinGuide_OpenTheBrowser = 2131952370;
        public static int cmp_WeixinGuide_buttonText = 2131952371;
        public static int cmp_WeixinGuide_guideText1 = 2131952372;
        public static int cmp_WeixinGuide_text = 2131952373;
        public static int cmp_countdownDay = 2131952374;
        public static int cmp_loginOutConfirmModal_isLogout = 2131952375;
        public static int cmp_menu_home = 2131952377;
        public static int cmp_menu_ticket = 2131952379;
        public static int cmp_menu_userCenter = 2131952380;
        public static int cmp_orderSummarySection_serviceCharge = 2131952381;
        public static int cmp_orderSummarySection_ticketPrice = 2131952382;
        public static int cmp_orderSummarySection_total = 2131952383;
        public static int common_CannotCancleOrder = 2131952386;
        public static int common_DEFAULT_ERROR = 2131952387;
        public static int common_accessRestriction = 2131952388;
        public static int common_appointment = 2131952392;
        public static int common_back = 2131952393;
        public static int common_buyTickets = 2131952394;
        public static int common_cancel = 2131952395;
        /**
         * The card-type suffixes shown are 1 and 4 through 8, with no 2 or 3. Code that builds the
         * field name from a numeric card type finds no entry for 2 or 3 and has to handle that
         * case separately.
         */
        public static int common_cardType_1 = 2131952398;
        public static int common_cardType_4 = 2131952399;
        public static int common_cardType_5 = 2131952400;
        public static int common_cardType_6 = 2131952401;
        public static int common_cardType_7 = 2131952402;
        public static int common_cardType_8 = 2131952403;
        public static int common_colon = 2131952407;
        public static int common_continue = 2131952412;
        public static int common_daySeparator = 2131952426;
        public static int common_goSetting = 2131952432;
        public static int common_grabTickets = 2131952448;
        public static int common_kefu = 2131952459;
        public static int common_loadFailed = 2131952463;
        public static int common_logout = 2131952464;
        public static int common_logoutFailed = 2131952465;
        public static int common_netErr = 2131952469;
        public static int common_noSeatTip = 2131952472;
        public static int common_nodata = 2131952473;
        public static int common_notSet = 2131952475;
        public static int common_notice = 2131952477;
        public static int common_outOfStock = 2131952479;
        public static int common_page_notfound = 2131952480;
        public static int common_presale = 2131952492;
        public static int common_privacyPolicy = 2131952493;
        public static int common_queryError = 2131952496;
        public static int common_rate_estimate = 2131952497;
        public static int common_refresh = 2131952498;
        public static int common_retry = 2131952501;
        public static int common_save_photo_fail = 2131952503;
        public static int common_save_photo_success = 2131952504;
        public static int common_settingSuccess = 2131952509;
        public static int common_sure = 2131952513;
        public static int common_ticketIssued = 2131952516;
        public static int common_tradeClosed = 2131952518;
        public static int common_tradeCompleted = 2131952519;
        public static int common_unit_thousand = 2131952520;
        public static int common_waitPay = 2131952524;
        public static int common_waitTicket = 2131952525;
        public static int confirmOrder_add = 2131952571;
        public static int confirmOrder_allTicketPoints = 2131952573;
        public static int confirmOrder_change = 2131952574;
        public static int confirmOrder_confirmModification = 2131952575;
        public static int confirmOrder_confirmOrder = 2131952576;
        public static int confirmOrder_details = 2131952580;
        public static int confirmOrder_emailFormatInvalid = 2131952583;
        public static int confirmOrder_iHaveReadAndAgree = 2131952587;
        public static int confirmOrder_noSeatInfo = 2131952589;
        public static int confirmOrder_noViewInfo = 2131952590;
        public static int confirmOrder_orderAmountDetail = 2131952594;
        public static int confirmOrder_pageTitle = 2131952598;
        public static int confirmOrder_pleaseAgreeToTerms = 2131952602;
        public static int confirmOrder_pleaseEnterDocumentNumber = 2131952603;
        public static int confirmOrder_pleaseEnterEmail = 2131952604;
        public static int confirmOrder_pleaseEnterName = 2131952605;
        public static int confirmOrder_pleaseSelectIdType = 2131952606;
        public static int confirmOrder_pleaseSelectIssuingPlace = 2131952607;
        public static int confirmOrder_submitOrder = 2131952610;
        public static int confirmOrder_submitOrderFailed = 2131952611;
        public static int confirmOrder_ticketAddress = 2131952612;
        public static int confirmOrder_ticketCertElectronic = 2131952613;
        public static int confirmOrder_ticketCertElectronicDesc = 2131952614;
        public static int confirmOrder_ticketCertPickup = 2131952615;
        public static int confirmOrder_ticketCertPickupDesc = 2131952616;
        public static int confirmOrder_ticketCertQrcode = 2131952617;
        public static int confirmOrder_ticketCertQrcodeDesc = 2131952618;
        public static int confirmOrder_ticketCollectionMethod = 2131952619;
        public static int confirmOrder_ticketCollectorContact = 2131952620;
        public static int confirmOrder_ticketNotice = 2131952621;
        public static int confirmOrder_view = 2131952623;
        public static int confirmOrder_viewInfo = 2131952624;
        public static int confirmOrder_viewValidate = 2131952626;
        /**
         * This group has one field per listed numeric suffix plus a separate default entry. A code
         * outside that list has no field of its own here, so only the default entry applies to it.
         */
        public static int confirmPay_aliPay_defaultErrorCode = 2131952627;
        public static int confirmPay_aliPay_errorCode_4000 = 2131952628;
        public static int confirmPay_aliPay_errorCode_6001 = 2131952629;
        public static int confirmPay_aliPay_errorCode_6002 = 2131952630;
        public static int confirmPay_aliPay_errorCode_6004 = 2131952631;
        public static int confirmPay_aliPay_errorCode_8000 = 2131952632;
        public static int confirmPay_aliPay_errorCode_9000 = 2131952633;
        public static int confirmPay_completePayment = 2131952634;
        public static int confirmPay_confirmPayment = 2131952635;
        public static int confirmPay_details = 2131952636;
        public static int confirmPay_incompletePayment = 2131952639;
        public static int confirmPay_orderAmountDetail = 2131952640;
        public static int confirmPay_payment = 2131952641;
        public static int confirmPay_paymentMethod = 2131952642;
        public static int confirmPay_pleaseCompletePayment = 2131952643;
        public static int confirmPay_pleaseCompletePaymentSubtitle = 2131952644;
        public static int confirmPay_remainingTime = 2131952645;
        public static int confirmPay_useNewCard = 2131952646;
        public static int cookie_argee = 2131952648;
        public static int cookie_argeeAndClose = 2131952649;
        public static int cookie_policy = 2131952650;
        public static int cookie_policy_link = 2131952651;
        public static int footer_cookie = 2131952779;
        public static int footer_terms = 2131952780;
        public static int home_alreadyWishedToast = 2131952821;
        public static int home_cancelWish = 2131952822;
        public static int home_cancelWishToast = 2131952823;
        public static int home_langCurrencyBar = 2131952842;
        public static int home_makeWish = 2131952843;
        public static int home_pageTitle = 2131952848;
        public static int home_recommendActor = 2131952849;
        public static int home_recommendShows = 2131952850;
        public static int home_totalShows = 2131952852;
        public static int home_wantSee = 2131952853;
        public static int home_wish = 2131952854;
        public static int home_wished = 2131952855;
        /**
         * langMoney_currency and lang_currency_changed use different prefixes, so a search for one
         * prefix will not find both. The name-order rule still places langMoney_ before lang_
         * because 'M' sorts before '_'.
         */
        public static int langMoney_currency = 2131953336;
        public static int langMoney_language = 2131953337;
        public static int lang_currency_changed = 2131953338;
        public static int loadmore_no_data = 2131953339;
        public static int login_email = 2131953348;
        public static int login_emailFormatInvalid = 2131953349;
        public static int login_emailPlaceholder = 2131953350;
        public static int login_emailRequired = 2131953351;
        public static int login_emailValidationFailed = 2131953352;
        public static int login_forgotPassword = 2131953353;
        public static int login_getVerificationCode = 2131953354;
        public static int login_inputPasswordTitle = 2131953355;
        public static int login_inputVerificationCode = 2131953356;
        public static int login_legalText = 2131953357;
        public static int login_login = 2131953358;
        public static int login_loginFailed = 2131953359;
        public static int login_loginOrCreateAccountSubtitle = 2131953360;
        public static int login_loginOrCreateAccountTitle = 2131953361;
        public static int login_loginToAccountSubtitle = 2131953362;
        public static int login_login_success = 2131953363;
        public static int login_newPassword = 2131953364;
        public static int login_newPasswordPlaceholder = 2131953365;
        public static int login_newPasswordRequired = 2131953366;
        public static int login_pageTitle = 2131953370;
        public static int login_password = 2131953371;
        public static int login_passwordFormatInvalid = 2131953372;
        public static int login_passwordIncorrect = 2131953374;
        public static int login_passwordPlaceholder = 2131953375;
        public static int login_passwordRequired = 2131953376;
        public static int login_passwordSameAsEmail = 2131953377;
        public static int login_register = 2131953378;
        public static int login_registerAccountSubtitle = 2131953379;
        public static int login_registerAccountTitle = 2131953380;
        public static int login_register_success = 2131953381;
        public static int login_registrationFailed = 2131953382;
        public static int login_resendVerificationCode = 2131953383;
        public static int login_resetPasswordSubtitle = 2131953384;
        public static int login_resetPasswordSuccess = 2131953385;
        public static int login_resetPasswordTitle = 2131953386;
        public static int login_setPassword = 2131953387;
        public static int login_userExists = 2131953392;
        public static int login_verificationCodeFormatInvalid = 2131953393;
        public static int login_verificationCodeInvalid = 2131953394;
        public static int login_verificationCodeRequired = 2131953395;
        public static int login_verificationCodeSendFailed = 2131953396;
        public static int login_verifyEmail = 2131953398;
        public static int login_verifyEmailPlaceholder = 2131953399;
        public static int messageSetting_closeMarketingMessage = 2131953438;
        public static int messageSetting_marketingMessage = 2131953439;
        public static int messageSetting_marketingMessage_description = 2131953440;
        public static int messageSetting_openMarketingMessage = 2131953441;
        public static int messageSetting_pageTitle = 2131953442;
        public static int messageSetting_setMarketingMessage_fail = 2131953443;
        /**
         * This name is spelled orderDetaiil_, so it sorts ahead of every orderDetail_ field. Any
         * lookup or search by the orderDetail_ prefix will not match it, and renaming it changes
         * both its position in this list and every reference to it.
         */
        public static int orderDetaiil_noSeatTip = 2131954422;
        public static int orderDetail_CannotPayReminder = 2131954423;
        public static int orderDetail_allTicketAddress = 2131954424;
        public static int orderDetail_copy = 2131954441;
        public static int orderDetail_copySuccess = 2131954442;
        public static int orderDetail_moneyDetails = 2131954451;
        public static int orderDetail_orderInfo = 2131954454;
        public static int orderDetail_orderNum = 2131954455;
        public static int orderDetail_orderTime = 2131954456;
        public static int orderDetail_orderTotalMoney = 2131954457;
        public static int orderDetail_pageTitle = 2131954459;
        public static int orderDetail_payLastTime = 2131954460;
        public static int orderDetail_payTime = 2131954461;
        public static int orderDetail_paymentWay = 2131954464;
        public static int orderDetail_ticketAddress = 2131954474;
        public static int orderDetail_ticketCert = 2131954475;
        public static int orderDetail_ticketCollectorContact = 2131954476;
        public static int orderDetail_ticketNotice = 2131954478;
        public static int orderDetail_ticketPrice = 2131954479;
        public static int orderDetail_ticketType_electronic = 2131954480;
        public static int orderDetail_ticketType_paper = 2131954481;
        public static int orderList_cancelOrder = 2131954485;
        public static int orderList_cancelOrder_confirmDescription = 2131954486;
        public static int orderList_cancelOrder_confirmTitle = 2131954487;
        public static int orderList_cancelOrder_failed = 2131954488;
        public static int orderList_cancelOrder_success = 2131954489;
        public static int orderList_continuePay = 2131954491;
        public static int orderList_pageTitle = 2131954492;
        public static int orderList_totalPrice = 2131954494;
        public static int orderList_totalTicketCount = 2131954495;
        public static int orderList_viewTickets = 2131954497;
        public static int paymentResult_pageTitle = 2131954503;
        public static int paymentResult_searching = 2131954504;
        public static int paymentResult_ticketPayFail = 2131954505;
        public static int paymentResult_ticketPaySuccess = 2131954506;
        public static int paymentResult_ticketToOrderDetailPage = 2131954507;
        public static int paymentResult_title = 2131954508;
        public static int paymentResult_viewOrder = 2131954509;
        /**
         * pull_to_refresh, refreshing and release_to_refresh have no prefix, unlike most names
         * here. They sit wherever their first letter places them in name order, not next to the
         * common_refresh or wallet_common_refresh entries.
         */
        public static int pull_to_refresh = 2131954534;
        public static int refreshing = 2131954535;
        public static int release_to_refresh = 2131954538;
        public static int searchResults_back = 2131954540;
        public static int searchResults_buy_ticket = 2131954541;
        public static int searchResults_cancel_btn = 2131954542;
        public static int searchResults_events_count = 2131954544;
        public static int searchResults_fans = 2131954545;
        public static int searchResults_fans_count = 2131954546;
        public static int searchResults_found = 2131954547;
        public static int searchResults_go_home = 2131954548;
        public static int searchResults_history_keyword = 2131954549;
        public static int searchResults_no_results = 2131954551;
        public static int searchResults_pageTitle = 2131954552;
        public static int searchResults_pre_order = 2131954553;
        public static int searchResults_search_btn = 2131954554;
        public static int searchResults_search_placeholder = 2131954555;
        public static int searchResults_shows_total = 2131954556;
        public static int searchResults_sold_out = 2131954557;
        public static int searchResults_view_details = 2131954558;
        public static int show_pageTitle = 2131954589;
        /**
         * Several shows_ entries repeat an artist_ or home_ entry under a second name, for example
         * shows_artist_follow and artist_follow. These are separate fields with separate values
         * (2131954604 and 2131952308), so changing one does not affect the other.
         */
        public static int shows_ai_translate = 2131954596;
        public static int shows_ai_translate_close = 2131954597;
        public static int shows_ai_translate_open = 2131954598;
        public static int shows_alreadyRegistration = 2131954599;
        public static int shows_alreadySubscribed = 2131954600;
        public static int shows_already_wantSee_Toast = 2131954601;
        public static int shows_artist_cancel_followed = 2131954602;
        public static int shows_artist_fans = 2131954603;
        public static int shows_artist_follow = 2131954604;
        public static int shows_artist_followed = 2131954605;
        public static int shows_artist_recent_shows = 2131954606;
        public static int shows_artist_title = 2131954607;
        public static int shows_artist_view_more = 2131954608;
        public static int shows_bottom_button_rush = 2131954609;
        public static int shows_bottom_button_subtitle = 2131954610;
        public static int shows_buyNow = 2131954611;
        public static int shows_cancel_wantSee_Toast = 2131954612;
        public static int shows_childTicket = 2131954613;
        public static int shows_contact_service = 2131954614;
        public static int shows_content_instruction = 2131954615;
        public static int shows_content_introduction = 2131954616;
        public static int shows_content_notice = 2131954617;
        public static int shows_depositService = 2131954618;
        public static int shows_enTryTime = 2131954619;
        public static int shows_important_notice_confirm = 2131954620;
        public static int shows_notAvailable = 2131954621;
        public static int shows_notice = 2131954622;
        public static int shows_offShelf = 2131954623;
        public static int shows_registration = 2131954624;
        public static int shows_restrictedService = 2131954625;
        public static int shows_seat_map = 2131954626;
        public static int shows_showTime = 2131954627;
        public static int shows_soldOut = 2131954628;
        public static int shows_subscribed = 2131954629;
        public static int shows_subscribedInHour = 2131954630;
        public static int shows_subscribedOnHour = 2131954631;
        public static int shows_venue_name_suffix = 2131954632;
        public static int shows_venue_no_image = 2131954633;
        public static int shows_wantSee = 2131954634;
        public static int shows_wantSeed = 2131954635;
        public static int shows_wish_button = 2131954636;
        public static int shows_wish_button_followed = 2131954637;
        public static int shows_wish_cancel_followed = 2131954638;
        public static int shows_wish_less = 2131954639;
        public static int shows_wish_people = 2131954640;
        public static int shows_wish_toast_followed = 2131954641;
        public static int skuSelect_base = 2131954644;
        public static int skuSelect_comingSoon = 2131954645;
        public static int skuSelect_comingSoon2 = 2131954646;
        public static int skuSelect_limit_quantity = 2131954647;
        public static int skuSelect_nextStep = 2131954648;
        public static int skuSelect_noTicket = 2131954649;
        public static int skuSelect_notSale = 2131954650;
        public static int skuSelect_onSale_follow_success = 2131954651;
        public static int skuSelect_out_of_stock = 2131954652;
        public static int skuSelect_pageTitle = 2131954653;
        public static int skuSelect_sale_remind = 2131954654;
        public static int skuSelect_select_quantity = 2131954655;
        public static int skuSelect_select_seat = 2131954656;
        public static int skuSelect_select_seat_pic = 2131954657;
        public static int skuSelect_select_session_time_tip = 2131954658;
        public static int skuSelect_select_tier = 2131954659;
        public static int skuSelect_session = 2131954660;
        public static int skuSelect_sold_out = 2131954661;
        public static int skuSelect_stock_follow_success = 2131954662;
        public static int skuSelect_stock_unfollow_success = 2131954663;
        public static int skuSelect_subscribed = 2131954664;
        public static int skuSelect_subscribedSale = 2131954665;
        public static int skuSelect_totalAmountUnit = 2131954666;
        public static int skuSelect_venue = 2131954667;
        public static int skuSelect_waiting_for_sale = 2131954668;
        /**
         * ticketWallet_, wallet_ and wallet_cmp_ are three distinct prefixes with separate values.
         * ticketWallet_emptyTicket is 2131954691 while wallet_list_noTickets is 2131954839, so
         * code switching between these groups must name each field explicitly.
         */
        public static int ticketWallet_emptyTicket = 2131954691;
        public static int ticketWallet_historyTicket = 2131954692;
        public static int ticketWallet_noMore = 2131954693;
        public static int userCenter_account_cancellation = 2131954708;
        public static int userCenter_app_version = 2131954713;
        public static int userCenter_goLogin = 2131954738;
        public static int userCenter_languageCurrency = 2131954741;
        public static int userCenter_logout = 2131954744;
        public static int userCenter_logoutFailed = 2131954745;
        public static int userCenter_messageSettings = 2131954750;
        public static int userCenter_myOrder = 2131954754;
        public static int userCenter_my_account = 2131954755;
        public static int userCenter_noOrders = 2131954757;
        public static int userCenter_onlineCustomerService = 2131954758;
        public static int userCenter_orderDetail = 2131954760;
        public static int userCenter_pageTitle = 2131954761;
        public static int userCenter_paidContract = 2131954762;
        public static int userCenter_search_noMore = 2131954766;
        public static int userCenter_signUp = 2131954769;
        public static int userCenter_termsConditions = 2131954771;
        public static int userCenter_ticketingTermsofService = 2131954772;
        public static int userCenter_userServiceAgreement = 2131954773;
        public static int wallet_address_addressGuide = 2131954783;
        public static int wallet_address_addressTotal = 2131954784;
        public static int wallet_address_copy = 2131954785;
        public static int wallet_address_copySuccess = 2131954786;
        public static int wallet_address_ticketAddress = 2131954787;
        public static int wallet_childTicketDesc = 2131954789;
        public static int wallet_cmp_noAvailableTickets = 2131954790;
        public static int wallet_cmp_viewShowNotice = 2131954791;
        public static int wallet_common_networkErr = 2131954792;
        public static int wallet_common_refresh = 2131954793;
        public static int wallet_common_systemErrRefresh = 2131954794;
        public static int wallet_common_time = 2131954795;
        public static int wallet_connotRefund = 2131954796;
        public static int wallet_depositDesc = 2131954797;
        public static int wallet_detail_IKnow = 2131954798;
        public static int wallet_detail_address = 2131954799;
        public static int wallet_detail_addressNumUnits = 2131954800;
        public static int wallet_detail_cancel = 2131954801;
        public static int wallet_detail_changeDate = 2131954802;
        public static int wallet_detail_changeDateNotice = 2131954803;
        public static int wallet_detail_copied = 2131954804;
        public static int wallet_detail_copy = 2131954805;
        public static int wallet_detail_entryTitle = 2131954806;
        public static int wallet_detail_forgetTicket = 2131954807;
        public static int wallet_detail_gaRowNo = 2131954808;
        public static int wallet_detail_gaUseTips = 2131954809;
        public static int wallet_detail_goToOrderDetail = 2131954810;
        public static int wallet_detail_noScreenShareAny = 2131954811;
        public static int wallet_detail_noScreenShot = 2131954812;
        public static int wallet_detail_notice = 2131954813;
        public static int wallet_detail_orderDetail = 2131954814;
        public static int wallet_detail_orderNum = 2131954815;
        public static int wallet_detail_partSuccess = 2131954816;
        public static int wallet_detail_prohibitSthNotice = 2131954817;
        public static int wallet_detail_qrcodeMaskTip = 2131954818;
        public static int wallet_detail_rule = 2131954819;
        public static int wallet_detail_screenQrcodeInvalid = 2131954820;
        public static int wallet_detail_takeTicket = 2131954821;
        public static int wallet_detail_ticketAddress = 2131954822;
        public static int wallet_detail_ticketDetail = 2131954823;
        public static int wallet_detail_ticketLoseEffic = 2131954824;
        public static int wallet_detail_ticketPriceTips = 2131954825;
        public static int wallet_detail_ticketUnit = 2131954826;
        public static int wallet_detail_venueMap = 2131954827;
        public static int wallet_detail_viewNoticeContent = 2131954828;
        public static int wallet_detail_viewShowNotice = 2131954829;
        public static int wallet_entryTimeDesc = 2131954830;
        public static int wallet_history_list_goGetNewTicket = 2131954831;
        public static int wallet_history_list_listTicketNum = 2131954832;
        public static int wallet_history_list_noHistoryTicket = 2131954833;
        public static int wallet_history_list_thatAllTicket = 2131954834;
        public static int wallet_history_ticketList = 2131954835;
        public static int wallet_lackParam = 2131954836;
        public static int wallet_list_historyTicket = 2131954837;
        public static int wallet_list_listTicketNum = 2131954838;
        public static int wallet_list_noTickets = 2131954839;
        public static int wallet_list_thatAllTicket = 2131954840;
        public static int wallet_list_ticketList = 2131954841;
        public static int wallet_must_know_viewShowNotice = 2131954842;
        public static int wallet_paperTicket = 2131954843;
        public static int wallet_prohibitSthTitle = 2131954844;
        public static int wallet_realNameTicket = 2131954845;
        public static int wallet_restrictedItem = 2131954846;
        public static int wallet_showDuration = 2131954847;
        public static int wallet_showMustKnow = 2131954848;
        /**
         * wallet_tabWallet holds the largest value in this class, 2131954849. A new field whose
         * name sorts after it needs a value above that to keep the ascending order.
         */
        public static int wallet_tabWallet = 2131954849;
    }
}
