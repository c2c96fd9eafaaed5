package com.garsavan.resource.jalrilin;

/**
 * Holds only the nested holder below. Being final, it cannot be subclassed, so every lookup goes
 * through the single nested class.
 */
public final class R {
    /**
     * One static int per name. No two fields share a value, so a value read back identifies
     * exactly one field here. The fields are public and not final, so any code can reassign them,
     * and a reassignment is seen by every later reader in the process. Field order is not numeric
     * order: most entries rise with their names, but the uppercase block at the end holds the
     * lowest values. Code that needs a sorted list or a value range must compute it and not rely
     * on the order of declaration.
     */
    public static final class string {
        /**
         * Because these fields are not final, they are not compile-time constants. Other classes
         * read them at run time rather than having the value copied into their own bytecode, so a
         * changed value here takes effect for them without recompiling them. They cannot be used
         * as case labels in a switch or as annotation values; such code needs if/else comparisons
         * instead. All fields are assigned when this nested class is first initialized, which is
         * triggered by the first access to any of them.
         */
        public static int app_camera_permission = 2131952268;
        public static int app_cancel_email_send_btn = 2131952269;
        public static int app_cancel_email_subtitle = 2131952270;
        public static int app_cancel_email_title = 2131952271;
        public static int app_cancel_email_verify_btn = 2131952272;
        public static int app_cancel_notice_checkbox = 2131952273;
        public static int app_cancel_notice_content1 = 2131952274;
        public static int app_cancel_notice_content2 = 2131952275;
        public static int app_cancel_notice_title = 2131952276;
        public static int app_cancel_tips_cancel_btn = 2131952277;
        public static int app_cancel_tips_content1 = 2131952278;
        public static int app_cancel_tips_content2 = 2131952279;
        public static int app_cancel_tips_content3 = 2131952280;
        public static int app_cancel_tips_content4 = 2131952281;
        public static int app_cancel_tips_content5 = 2131952282;
        public static int app_cancel_tips_title = 2131952283;
        public static int app_cancel_tips_titlebar_email = 2131952284;
        public static int app_cancel_tips_titlebar_tip = 2131952285;
        /**
         * Declared among the app_ entries by name, yet its value, 2131952267, is one below
         * app_camera_permission's 2131952268. It is the smallest value in the lowercase part of
         * the list, so "first declared" and "smallest" differ here.
         */
        public static int app_check = 2131952267;
        public static int app_login_inputVerificationCode = 2131952286;
        public static int app_orderDetail_fulfillment_detail = 2131952296;
        public static int app_orderDetail_pickUp_success = 2131952297;
        public static int app_upgrade_no = 2131952299;
        public static int app_upgrade_now = 2131952300;
        public static int app_userCenter_account_cancellation = 2131952301;
        public static int app_usercenter_appversion = 2131952302;
        public static int app_usercenter_myaccount = 2131952303;
        public static int app_usercenter_projectdetail = 2131952304;
        /**
         * Values jump between name groups; for example, app_usercenter_projectdetail is 2131952304
         * and this one is 2131952374. Gaps like this recur throughout the list, so consecutive
         * names must not be assumed to have consecutive values, and no value can be derived from a
         * neighbour by adding one.
         */
        public static int cmp_countdownDay = 2131952374;
        public static int cmp_loginOutConfirmModal_isLogout = 2131952375;
        public static int cmp_menu_acount = 2131952376;
        public static int cmp_menu_home = 2131952377;
        public static int cmp_menu_message = 2131952378;
        public static int cmp_payment_methods_tip = 2131952384;
        public static int cmp_switch_tips = 2131952385;
        public static int common_addSuccess = 2131952389;
        public static int common_address = 2131952390;
        public static int common_all = 2131952391;
        public static int common_back = 2131952393;
        public static int common_cancel = 2131952395;
        public static int common_cancelOrder_success = 2131952396;
        public static int common_cancelSuccess = 2131952397;
        public static int common_claimSuccess = 2131952404;
        public static int common_claimed = 2131952405;
        public static int common_collapse = 2131952406;
        public static int common_confirm = 2131952408;
        public static int common_confirmOrder = 2131952409;
        public static int common_contactInfo = 2131952410;
        public static int common_contactName = 2131952411;
        public static int common_continue = 2131952412;
        public static int common_copy = 2131952413;
        public static int common_copySuccess = 2131952414;
        public static int common_coupon = 2131952415;
        public static int common_couponModal_getNow = 2131952416;
        public static int common_couponModal_received = 2131952417;
        public static int common_coupon_empty = 2131952418;
        public static int common_coupon_invalid_empty = 2131952419;
        public static int common_coupon_rule = 2131952420;
        public static int common_coupon_threshold = 2131952421;
        public static int common_coupon_use = 2131952422;
        public static int common_coupon_used = 2131952423;
        public static int common_coupon_validTime = 2131952424;
        public static int common_customerService = 2131952425;
        public static int common_default = 2131952427;
        public static int common_deleteSuccess = 2131952428;
        public static int common_editSuccess = 2131952429;
        public static int common_email = 2131952430;
        public static int common_expand = 2131952431;
        public static int common_goSetting = 2131952432;
        public static int common_handelSuccess = 2131952449;
        public static int common_iKnow = 2131952450;
        public static int common_imageUpload_button = 2131952451;
        public static int common_imageUpload_failed = 2131952452;
        public static int common_imageUpload_maxCount = 2131952453;
        public static int common_inputPlaceholder = 2131952454;
        public static int common_insuranceBarContent = 2131952455;
        public static int common_insuranceBarTitle1 = 2131952456;
        public static int common_insuranceBarTitle2 = 2131952457;
        public static int common_insuranceBarTitle3 = 2131952458;
        public static int common_langCurrencyChanged = 2131952460;
        public static int common_langMoney_currency = 2131952461;
        public static int common_langMoney_language = 2131952462;
        public static int common_logout = 2131952464;
        public static int common_logoutFailed = 2131952465;
        public static int common_mobileclaimBtn = 2131952466;
        public static int common_modify = 2131952467;
        public static int common_modifyAddress = 2131952468;
        public static int common_netErr = 2131952469;
        public static int common_newUserGiftTitle = 2131952470;
        public static int common_noMore = 2131952471;
        public static int common_nodata = 2131952473;
        public static int common_notNewUserInfo = 2131952474;
        public static int common_notSetPassword = 2131952476;
        public static int common_notice = 2131952477;
        public static int common_page_notfound = 2131952480;
        public static int common_payCommonFailed = 2131952481;
        public static int common_payModalCancel = 2131952482;
        public static int common_payModalContent = 2131952483;
        public static int common_payModalOk = 2131952484;
        public static int common_payModalTitle = 2131952485;
        public static int common_payNow = 2131952486;
        public static int common_payTypeTitle = 2131952487;
        public static int common_performSaleAlert = 2131952488;
        public static int common_performSoldOutRegister = 2131952489;
        public static int common_phone = 2131952490;
        public static int common_platformGuarantee = 2131952491;
        public static int common_privacyPolicy = 2131952493;
        public static int common_projectNotSale = 2131952494;
        public static int common_projectSoldOut = 2131952495;
        public static int common_refreshPage = 2131952499;
        public static int common_restPassword = 2131952500;
        public static int common_retry = 2131952501;
        public static int common_saleSubscribed = 2131952502;
        public static int common_seatAdjacent = 2131952505;
        public static int common_seatNotAdjacent = 2131952506;
        public static int common_select = 2131952507;
        public static int common_serviceExplain = 2131952508;
        public static int common_shareDesc = 2131952510;
        public static int common_sureCancel = 2131952514;
        public static int common_thinkAgain = 2131952515;
        public static int common_total = 2131952517;
        public static int common_unpaidLeaveContinuePay = 2131952521;
        public static int common_unpaidLeaveLeave = 2131952522;
        public static int common_unpaidLeaveModalTitle = 2131952523;
        /**
         * The name is used exactly as spelled. Any code that refers to this field must use the
         * same spelling, or it will not compile.
         */
        public static int commoon_footerCookie = 2131952526;
        public static int company_aboutUs = 2131952527;
        public static int company_aboutUs_commitment = 2131952528;
        public static int company_aboutUs_commitment_desc1 = 2131952529;
        public static int company_aboutUs_commitment_desc2 = 2131952530;
        public static int company_aboutUs_commitment_desc3 = 2131952531;
        public static int company_aboutUs_commitment_title1 = 2131952532;
        public static int company_aboutUs_commitment_title2 = 2131952533;
        public static int company_aboutUs_commitment_title3 = 2131952534;
        public static int company_aboutUs_desc = 2131952535;
        public static int company_aboutUs_littleAs12Hours = 2131952536;
        public static int company_aboutUs_subTitle = 2131952537;
        public static int company_aboutUs_title = 2131952538;
        public static int company_recruitment_cardDesc1 = 2131952539;
        public static int company_recruitment_cardDesc2 = 2131952540;
        public static int company_recruitment_cardDesc3 = 2131952541;
        public static int company_recruitment_cardDesc4 = 2131952542;
        public static int company_recruitment_cardDesc5 = 2131952543;
        public static int company_recruitment_cardDesc6 = 2131952544;
        public static int company_recruitment_cardTitle1 = 2131952545;
        public static int company_recruitment_cardTitle2 = 2131952546;
        public static int company_recruitment_cardTitle3 = 2131952547;
        public static int company_recruitment_cardTitle4 = 2131952548;
        public static int company_recruitment_cardTitle5 = 2131952549;
        public static int company_recruitment_cardTitle6 = 2131952550;
        public static int company_recruitment_curators = 2131952551;
        public static int company_recruitment_email = 2131952552;
        public static int company_recruitment_emailError = 2131952553;
        public static int company_recruitment_howToGetStarted = 2131952554;
        public static int company_recruitment_ourAdvantages = 2131952555;
        public static int company_recruitment_partnerWithUs = 2131952556;
        public static int company_recruitment_phoneNumber = 2131952557;
        public static int company_recruitment_startedDesc = 2131952558;
        public static int company_recruitment_step1 = 2131952559;
        public static int company_recruitment_step2 = 2131952560;
        public static int company_recruitment_step3 = 2131952561;
        public static int company_recruitment_stepDesc1 = 2131952562;
        public static int company_recruitment_stepDesc2 = 2131952563;
        public static int company_recruitment_stepDesc3 = 2131952564;
        public static int company_recruitment_subTitle = 2131952565;
        public static int company_recruitment_submit = 2131952566;
        public static int company_recruitment_submitSuccessInfo = 2131952567;
        public static int company_recruitment_title = 2131952568;
        public static int company_recruitment_wechat = 2131952569;
        public static int company_recruitment_whyPartner = 2131952570;
        public static int confirmOrder_agreement = 2131952572;
        public static int confirmOrder_couponMaxTip = 2131952577;
        public static int confirmOrder_couponTip = 2131952578;
        public static int confirmOrder_defaultCouponName = 2131952579;
        public static int confirmOrder_eTicketNoPhone = 2131952581;
        public static int confirmOrder_eTicketNoPhoneOrEmail = 2131952582;
        public static int confirmOrder_guaranteeDelivery = 2131952584;
        public static int confirmOrder_guaranteeRefund = 2131952585;
        public static int confirmOrder_guaranteeService = 2131952586;
        public static int confirmOrder_noCanUseCoupon = 2131952588;
        public static int confirmOrder_notSelectAddress = 2131952591;
        public static int confirmOrder_notSelectAgreement = 2131952592;
        public static int confirmOrder_notSelectPayType = 2131952593;
        public static int confirmOrder_orderErrorModalGoToItemDetail = 2131952595;
        public static int confirmOrder_orderErrorModalGoToSKU = 2131952596;
        public static int confirmOrder_orderErrorModalTitle = 2131952597;
        public static int confirmOrder_pageTitle = 2131952598;
        public static int confirmOrder_payErrorModalButtonText = 2131952599;
        public static int confirmOrder_payErrorModalTitle = 2131952600;
        public static int confirmOrder_payWith = 2131952601;
        public static int confirmOrder_priceDetailTitle = 2131952608;
        public static int confirmOrder_serviceFee = 2131952609;
        public static int confirmOrder_useNewCard = 2131952622;
        public static int confirmOrder_viewLimited = 2131952625;
        public static int confirmPay_exchangeRateConfirmSubtitle = 2131952637;
        public static int confirmPay_exchangeRateConfirmTitle = 2131952638;
        public static int form_addressDetailError = 2131952781;
        public static int form_address_deleteContent = 2131952782;
        public static int form_address_deleteTitle = 2131952783;
        public static int form_address_notice = 2131952784;
        public static int form_area_placeholder = 2131952785;
        public static int form_consigneePlaceholder = 2131952786;
        public static int form_detailAddressPlaceholder = 2131952787;
        public static int form_emailFormatError = 2131952788;
        public static int form_emailPlaceholder = 2131952789;
        public static int form_emailRequiredError = 2131952790;
        public static int form_phoneFormatError = 2131952791;
        public static int form_phonePlaceholder = 2131952792;
        public static int form_phoneRequiredError = 2131952793;
        public static int form_province_placeholder = 2131952794;
        public static int form_region_placeholder = 2131952795;
        public static int form_requiredField = 2131952796;
        public static int form_set_default_address = 2131952797;
        public static int helpCenter_articleRelated = 2131952810;
        public static int helpCenter_articleStillNeedHelp = 2131952811;
        public static int helpCenter_bannerTitle = 2131952812;
        public static int helpCenter_categoryBannerDesc = 2131952813;
        public static int helpCenter_categoryTitle = 2131952814;
        public static int helpCenter_seo_articlePageDesc = 2131952815;
        public static int helpCenter_seo_categoryPageDesc = 2131952816;
        public static int helpCenter_seo_categoryPageTitle = 2131952817;
        public static int home_aboutJalrilin = 2131952819;
        public static int home_allHotShows = 2131952820;
        public static int home_cookie_argeeAndClose = 2131952824;
        public static int home_cookie_policy = 2131952825;
        public static int home_footerBusinessCooperation = 2131952826;
        public static int home_footerCompany = 2131952827;
        public static int home_footerConsult = 2131952828;
        public static int home_footerPartner = 2131952829;
        public static int home_footerPayment = 2131952830;
        public static int home_footerSlogan = 2131952831;
        public static int home_footerSubSlogan1 = 2131952832;
        public static int home_footerSubSlogan2 = 2131952833;
        public static int home_footerSubSlogan3 = 2131952834;
        public static int home_helpCenter = 2131952835;
        public static int home_helpCenter_description = 2131952836;
        public static int home_helpCenter_title = 2131952837;
        public static int home_helpCenter_titleH1 = 2131952838;
        public static int home_helpCenter_titleH2 = 2131952839;
        public static int home_helpCenter_topArticles = 2131952840;
        public static int home_hotShows = 2131952841;
        public static int home_langCurrencyBar = 2131952842;
        public static int home_merchantPartnerRecruitment = 2131952844;
        public static int home_moreShows = 2131952845;
        public static int home_pageBigTitle = 2131952846;
        public static int home_pageMiniTitle = 2131952847;
        public static int home_pageTitle = 2131952848;
        public static int home_topNavDesc = 2131952851;
        /**
         * Here the values jump from 2131952851 for home_topNavDesc to 2131953340. Any range check
         * that spans these groups must use the actual end points, not an assumed contiguous block.
         */
        public static int login_BindEmailSubtitle = 2131953340;
        public static int login_BindEmailTitle = 2131953341;
        public static int login_channelLoginFailed = 2131953342;
        public static int login_confirmBindEmail = 2131953343;
        public static int login_confirmPasswordPlaceholder = 2131953344;
        public static int login_confirmPasswordRequired = 2131953345;
        public static int login_editPasswordSuccess = 2131953346;
        public static int login_editPasswordTitle = 2131953347;
        public static int login_forgotPassword = 2131953353;
        public static int login_getVerificationCode = 2131953354;
        public static int login_inputPasswordTitle = 2131953355;
        public static int login_legalText = 2131953357;
        public static int login_login = 2131953358;
        public static int login_loginOrCreateAccountSubtitle = 2131953360;
        public static int login_loginOrCreateAccountTitle = 2131953361;
        public static int login_loginToAccountSubtitle = 2131953362;
        public static int login_newPassword = 2131953364;
        public static int login_newPasswordPlaceholder = 2131953365;
        public static int login_newPasswordRequired = 2131953366;
        public static int login_newSetPassword = 2131953367;
        public static int login_oldPasswordPlaceholder = 2131953368;
        public static int login_oldPasswordRequired = 2131953369;
        public static int login_pageTitle = 2131953370;
        public static int login_password = 2131953371;
        public static int login_passwordFormatInvalid = 2131953372;
        public static int login_passwordInconsistent = 2131953373;
        public static int login_passwordRequired = 2131953376;
        public static int login_passwordSameAsEmail = 2131953377;
        public static int login_register = 2131953378;
        public static int login_registerAccountSubtitle = 2131953379;
        public static int login_registerAccountTitle = 2131953380;
        public static int login_registrationFailed = 2131953382;
        public static int login_resendVerificationCode = 2131953383;
        public static int login_resetPasswordSubtitle = 2131953384;
        public static int login_resetPasswordSuccess = 2131953385;
        public static int login_resetPasswordTitle = 2131953386;
        public static int login_thirdPartyApple = 2131953388;
        public static int login_thirdPartyFacebook = 2131953389;
        public static int login_thirdPartyGoogle = 2131953390;
        public static int login_thirdPartyLogin = 2131953391;
        public static int login_verificationCodeFormatInvalid = 2131953393;
        public static int login_verificationCodeRequired = 2131953395;
        public static int login_verify = 2131953397;
        public static int message_contact_service = 2131953444;
        public static int message_customer_service_button = 2131953445;
        public static int message_customer_service_desc = 2131953446;
        public static int message_customer_service_name = 2131953447;
        public static int message_no_notifications = 2131953448;
        public static int message_notification_title = 2131953449;
        public static int message_pageTitle = 2131953450;
        public static int message_tab_unread = 2131953451;
        public static int orderDetail_alwaysContactUs = 2131954425;
        public static int orderDetail_appointmentDetails = 2131954426;
        public static int orderDetail_bookingInfo = 2131954427;
        public static int orderDetail_bookingNumber = 2131954428;
        public static int orderDetail_cancelOrderDesc = 2131954429;
        public static int orderDetail_cancelRetentionOrderBtn = 2131954430;
        public static int orderDetail_cancelRetentionTitle = 2131954431;
        public static int orderDetail_complete = 2131954432;
        public static int orderDetail_confirmReceiptDesc = 2131954433;
        public static int orderDetail_confirmReceiptDesc2 = 2131954434;
        public static int orderDetail_confirmTicketCollection = 2131954435;
        public static int orderDetail_contactCustomerService = 2131954436;
        public static int orderDetail_contactInfo = 2131954437;
        public static int orderDetail_contactPhone = 2131954438;
        public static int orderDetail_contactSupportSolve = 2131954439;
        public static int orderDetail_contactUs = 2131954440;
        public static int orderDetail_courier = 2131954443;
        public static int orderDetail_cusServiceDesc = 2131954444;
        public static int orderDetail_delivery = 2131954445;
        public static int orderDetail_eTicket = 2131954446;
        public static int orderDetail_faceMessage = 2131954447;
        public static int orderDetail_faceMessageDesc = 2131954448;
        public static int orderDetail_localTime = 2131954449;
        public static int orderDetail_merchantRemark = 2131954450;
        public static int orderDetail_notReceived = 2131954452;
        public static int orderDetail_onSiteDelivery = 2131954453;
        public static int orderDetail_orderTrack = 2131954458;
        public static int orderDetail_pageTitle = 2131954459;
        public static int orderDetail_payment = 2131954462;
        public static int orderDetail_paymentTime = 2131954463;
        public static int orderDetail_pickUpDescription = 2131954465;
        public static int orderDetail_pickUpPlace = 2131954466;
        public static int orderDetail_pickUpTime = 2131954467;
        public static int orderDetail_receipt = 2131954468;
        public static int orderDetail_received = 2131954469;
        public static int orderDetail_selectChannel = 2131954470;
        public static int orderDetail_shipment = 2131954471;
        public static int orderDetail_shippingDetails = 2131954472;
        public static int orderDetail_shippingInfo = 2131954473;
        public static int orderDetail_ticketIssuance = 2131954477;
        public static int orderDetail_totalPaied = 2131954482;
        public static int orderDetail_waybillNumber = 2131954483;
        public static int orderDetail_yourTicket = 2131954484;
        public static int orderList_confirmReceipt = 2131954490;
        public static int orderList_pageTitle = 2131954492;
        public static int orderList_payLastTime = 2131954493;
        public static int orderList_totalTicketCount = 2131954495;
        public static int orderList_viewLogistics = 2131954496;
        public static int paymentWaiting_pageTitle = 2131954510;
        public static int paymentWaiting_searching = 2131954511;
        public static int pickSeat_backMap = 2131954515;
        public static int pickSeat_consecutiveSeats = 2131954516;
        public static int pickSeat_consecutiveSeatsSoldOut = 2131954517;
        public static int pickSeat_highPriceFirst = 2131954518;
        public static int pickSeat_lowPriceFirst = 2131954519;
        public static int pickSeat_noParams = 2131954520;
        public static int pickSeat_noTickets = 2131954521;
        public static int pickSeat_pageTitle = 2131954522;
        public static int pickSeat_performLackCannotView = 2131954523;
        public static int pickSeat_pleaseSelectEvent = 2131954524;
        public static int pickSeat_priceUnit = 2131954525;
        public static int pickSeat_selectQuantity = 2131954526;
        public static int pickSeat_selectSeat = 2131954527;
        public static int pickSeat_selectTicketFace = 2131954528;
        public static int pickSeat_serviceFeeExcluded = 2131954529;
        public static int pickSeat_ticketType_electronic = 2131954530;
        public static int pickSeat_ticketType_paper = 2131954531;
        public static int pickSeat_viewTickets = 2131954532;
        public static int registerSuccess_description = 2131954536;
        public static int registerSuccess_title = 2131954537;
        /**
         * The value follows registerSuccess_title (2131954537) with a gap of two.
         */
        public static int s = 2131954539;
        public static int searchResults_clear_history_confirm = 2131954543;
        public static int searchResults_found = 2131954547;
        public static int searchResults_history_keyword = 2131954549;
        public static int searchResults_hot_search = 2131954550;
        public static int searchResults_no_results = 2131954551;
        public static int searchResults_search_btn = 2131954554;
        public static int searchResults_search_placeholder = 2131954555;
        public static int seo_aboutUs_pageDescription = 2131954563;
        public static int seo_aboutUs_pageTitle = 2131954564;
        public static int seo_home_pageDescription = 2131954565;
        public static int seo_home_pageTitle = 2131954566;
        public static int seo_pickSeat_pageDescription = 2131954567;
        public static int seo_pickSeat_pageTitle = 2131954568;
        public static int seo_recruit_pageDescription = 2131954569;
        public static int seo_recruit_pageTitle = 2131954570;
        public static int seo_searchResults_pageDescription = 2131954571;
        public static int seo_searchResults_pageTitle = 2131954572;
        public static int seo_show_pageDescription = 2131954573;
        public static int seo_show_pageTitle = 2131954574;
        public static int seo_showshot_pageDescription = 2131954575;
        public static int seo_showshot_pageTitle = 2131954576;
        public static int show_ai_translate_close = 2131954582;
        public static int show_ai_translate_open = 2131954583;
        public static int show_detailSocialQrWeChatLabel = 2131954584;
        public static int show_detail_seo_tickets_suffix = 2131954585;
        public static int show_detail_tab_intro = 2131954586;
        public static int show_detail_tab_shows = 2131954587;
        public static int show_gotoSKU = 2131954588;
        public static int show_pageTitle = 2131954589;
        public static int show_subscribeModalContactUs = 2131954590;
        public static int show_subscribeModalContent = 2131954591;
        public static int show_subscribeModalTitle = 2131954592;
        public static int show_subscribeSuccess = 2131954593;
        public static int show_subscribedWarning = 2131954594;
        public static int show_timeTips = 2131954595;
        public static int shows_ai_translate = 2131954596;
        /**
         * The value 2131954687 sits far from its alphabetical neighbours, shows_ai_translate at
         * 2131954596 and updateModal_confirmText at 2131954702. Alphabetical position says nothing
         * about where a value falls.
         */
        public static int status = 2131954687;
        public static int updateModal_confirmText = 2131954702;
        public static int updateModal_content = 2131954703;
        public static int updateModal_title = 2131954704;
        public static int userCenter_LetIsConnect = 2131954705;
        public static int userCenter_aboutUs = 2131954706;
        public static int userCenter_account = 2131954707;
        public static int userCenter_addCouponCode = 2131954709;
        public static int userCenter_addDeliveryAddress = 2131954710;
        public static int userCenter_address = 2131954711;
        public static int userCenter_address_deliveryAddressMax = 2131954712;
        public static int userCenter_closeMarketingMessage = 2131954714;
        public static int userCenter_confirmAddAddress = 2131954715;
        public static int userCenter_confirmExchange = 2131954716;
        public static int userCenter_couponCode = 2131954717;
        public static int userCenter_couponCode_required = 2131954718;
        public static int userCenter_couponDetail_basicInfo = 2131954719;
        public static int userCenter_couponDetail_couponCode = 2131954720;
        public static int userCenter_couponDetail_couponName = 2131954721;
        public static int userCenter_couponDetail_description = 2131954722;
        public static int userCenter_couponDetail_rules = 2131954723;
        public static int userCenter_couponDetail_suitableRange = 2131954724;
        public static int userCenter_couponDetail_validityPeriod = 2131954725;
        public static int userCenter_customerService = 2131954726;
        public static int userCenter_emptyOrderList = 2131954727;
        public static int userCenter_exchangeSuccess = 2131954728;
        public static int userCenter_feedback = 2131954729;
        public static int userCenter_feedback_contact = 2131954730;
        public static int userCenter_feedback_description = 2131954731;
        public static int userCenter_feedback_error = 2131954732;
        public static int userCenter_feedback_phonePlaceholder = 2131954733;
        public static int userCenter_feedback_placeholder = 2131954734;
        public static int userCenter_feedback_submit = 2131954735;
        public static int userCenter_feedback_success = 2131954736;
        public static int userCenter_getInTouchNow = 2131954737;
        public static int userCenter_imageUpload_maxFileSize = 2131954739;
        public static int userCenter_languageAndCurrency = 2131954740;
        public static int userCenter_loginEmail = 2131954742;
        public static int userCenter_loginPassword = 2131954743;
        public static int userCenter_marketMessageSetting = 2131954746;
        public static int userCenter_marketingMessage = 2131954747;
        public static int userCenter_marketingMessage_description = 2131954748;
        public static int userCenter_messageSetting_success = 2131954749;
        public static int userCenter_myCoupon = 2131954751;
        public static int userCenter_myDiscount = 2131954752;
        public static int userCenter_myInvalidCoupon = 2131954753;
        public static int userCenter_myOrder = 2131954754;
        public static int userCenter_noAddress = 2131954756;
        public static int userCenter_openMarketingMessage = 2131954759;
        public static int userCenter_pageTitle = 2131954761;
        public static int userCenter_privacyTerms = 2131954763;
        public static int userCenter_purchaserRule = 2131954764;
        public static int userCenter_registerLogin = 2131954765;
        public static int userCenter_setMarketingMessage_fail = 2131954767;
        public static int userCenter_setMarketingMessage_success = 2131954768;
        public static int userCenter_termsAndConditions = 2131954770;
        public static int userCenter_viewInvalidCoupons = 2131954774;
        /**
         * This uppercase block starts at 2131951620 and ends at 2131952159 with U_70068. Every
         * value in it is lower than every value in the lowercase part above, which starts at
         * 2131952267. A caller that treats the first declared field as the minimum would be off by
         * this whole block.
         */
        public static int ALREADY_ISSUE_STATUS_DESC = 2131951620;
        public static int ALREADY_ISSUE_TICKET_PDF_REMARK = 2131951621;
        public static int ALREADY_ISSUE_TICKET_REMARK = 2131951622;
        /**
         * The numeric part of these names does not track the assigned value. B_50106 to B_50107 is
         * one step in both, but B_50108 (2131951679) to B_50110 (2131951680) skips a number in the
         * name and not in the value. B_50204 (2131951686) to B_50301 (2131951688) skips a value.
         * The name suffix cannot be used to compute the int.
         */
        public static int B_50000 = 2131951669;
        public static int B_50001 = 2131951670;
        public static int B_50100 = 2131951671;
        public static int B_50101 = 2131951672;
        public static int B_50102 = 2131951673;
        public static int B_50103 = 2131951674;
        public static int B_50104 = 2131951675;
        public static int B_50105 = 2131951676;
        public static int B_50106 = 2131951677;
        public static int B_50107 = 2131951678;
        public static int B_50108 = 2131951679;
        public static int B_50110 = 2131951680;
        public static int B_50111 = 2131951681;
        public static int B_50112 = 2131951682;
        public static int B_50201 = 2131951683;
        public static int B_50202 = 2131951684;
        public static int B_50203 = 2131951685;
        public static int B_50204 = 2131951686;
        public static int B_50301 = 2131951688;
        public static int B_50401 = 2131951689;
        public static int B_50402 = 2131951690;
        public static int B_50403 = 2131951691;
        public static int B_50404 = 2131951692;
        public static int B_50405 = 2131951693;
        public static int B_50406 = 2131951694;
        public static int B_50425 = 2131951701;
        public static int B_50430 = 2131951702;
        public static int B_50435 = 2131951707;
        public static int B_50436 = 2131951708;
        public static int B_50700 = 2131951709;
        /**
         * C_1004 is 2131951738 and C_1006 is 2131951740, a gap of two in both the name and the
         * value. Even so, the pattern does not hold across the list; C_1039 (2131951773) to
         * C_17002 (2131951775) changes the name suffix by thousands and the value by only two.
         */
        public static int C_1001 = 2131951735;
        public static int C_1002 = 2131951736;
        public static int C_1003 = 2131951737;
        public static int C_1004 = 2131951738;
        public static int C_1006 = 2131951740;
        public static int C_1007 = 2131951741;
        public static int C_1008 = 2131951742;
        public static int C_1009 = 2131951743;
        public static int C_1010 = 2131951744;
        public static int C_1011 = 2131951745;
        public static int C_1012 = 2131951746;
        public static int C_1013 = 2131951747;
        public static int C_1014 = 2131951748;
        public static int C_1015 = 2131951749;
        public static int C_1016 = 2131951750;
        public static int C_1017 = 2131951751;
        public static int C_1018 = 2131951752;
        public static int C_1019 = 2131951753;
        public static int C_1020 = 2131951754;
        public static int C_1021 = 2131951755;
        public static int C_1022 = 2131951756;
        public static int C_1023 = 2131951757;
        public static int C_1024 = 2131951758;
        public static int C_1025 = 2131951759;
        public static int C_1026 = 2131951760;
        public static int C_1027 = 2131951761;
        public static int C_1028 = 2131951762;
        public static int C_1029 = 2131951763;
        public static int C_1030 = 2131951764;
        public static int C_1031 = 2131951765;
        public static int C_1032 = 2131951766;
        public static int C_1033 = 2131951767;
        public static int C_1034 = 2131951768;
        public static int C_1035 = 2131951769;
        public static int C_1036 = 2131951770;
        public static int C_1037 = 2131951771;
        public static int C_1038 = 2131951772;
        public static int C_1039 = 2131951773;
        public static int C_17002 = 2131951775;
        public static int C_17003 = 2131951776;
        public static int D_30001 = 2131951799;
        public static int E_TICKET_CONTENT = 2131951806;
        public static int ISSUE_FAIL_STATUS_DESC = 2131951862;
        public static int ISSUE_SUCCESS_STATUS_DESC = 2131951863;
        public static int ISSUE_TICKET_FAIL_REMARK = 2131951864;
        public static int ISSUE_TIME_PREFIX = 2131951865;
        public static int LAST_ISSUE_TIME_PREFIX = 2131951882;
        /**
         * M_130000 is 2131952014 and M_130008 is 2131952015. Adjacent values can carry name
         * suffixes far apart, so lookups must go by field name, not by arithmetic on the suffix.
         */
        public static int M_130000 = 2131952014;
        public static int M_130008 = 2131952015;
        public static int M_130009 = 2131952016;
        public static int M_130010 = 2131952017;
        public static int M_130011 = 2131952018;
        public static int M_130100 = 2131952019;
        public static int M_130101 = 2131952020;
        public static int M_130102 = 2131952021;
        public static int ORDER_ISSUE_FAIL = 2131952056;
        public static int PENDING_ISSUE_REMARK = 2131952067;
        public static int PENDING_ISSUE_STATUS_DESC = 2131952068;
        /**
         * U_1004 (2131952140) is followed by U_70006 (2131952141). U_70027 (2131952145) to U_70054
         * (2131952148) skips two values. The block ends with U_70068 at 2131952159, which is still
         * below every lowercase entry.
         */
        public static int U_1001 = 2131952137;
        public static int U_1002 = 2131952138;
        public static int U_1003 = 2131952139;
        public static int U_1004 = 2131952140;
        public static int U_70006 = 2131952141;
        public static int U_70007 = 2131952142;
        public static int U_70024 = 2131952143;
        public static int U_70025 = 2131952144;
        public static int U_70027 = 2131952145;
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
        public static int U_70068 = 2131952159;

        /**
         * The private constructor keeps instances from being created, so the fields are only ever
         * reached statically. Removing it would allow new string(), which would have no instance
         * state to hold.
         */
        private string() {
        }
    }
}
