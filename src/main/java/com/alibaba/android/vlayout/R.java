package com.alibaba.android.vlayout;

public final class R {
    public static final class attr{
        private attr(){}

        public static int alpha = 0x7f040037;
        public static int coordinatorLayoutStyle = 0x7f0401b1;
        public static int fastScrollEnabled = 0x7f04025e;
        public static int fastScrollHorizontalThumbDrawable = 0x7f04025f;
        public static int fastScrollHorizontalTrackDrawable = 0x7f040260;
        public static int fastScrollVerticalThumbDrawable = 0x7f040261;
        public static int fastScrollVerticalTrackDrawable = 0x7f040262;
        public static int font = 0x7f04028a;
        public static int fontProviderAuthority = 0x7f04028c;
        public static int fontProviderCerts = 0x7f04028d;
        public static int fontProviderFetchStrategy = 0x7f04028f;
        public static int fontProviderFetchTimeout = 0x7f040290;
        public static int fontProviderPackage = 0x7f040291;
        public static int fontProviderQuery = 0x7f040292;
        public static int fontStyle = 0x7f040294;
        public static int fontVariationSettings = 0x7f040295;
        public static int fontWeight = 0x7f040296;
        public static int keylines = 0x7f04032e;
        public static int layoutManager = 0x7f04033e;
        public static int layout_anchor = 0x7f040340;
        public static int layout_anchorGravity = 0x7f040341;
        public static int layout_behavior = 0x7f040342;
        public static int layout_dodgeInsetEdges = 0x7f040373;
        public static int layout_insetEdge = 0x7f040380;
        public static int layout_keyline = 0x7f040381;
        public static int reverseLayout = 0x7f0404c4;
        public static int spanCount = 0x7f04055f;
        public static int stackFromEnd = 0x7f0405af;
        public static int statusBarBackground = 0x7f0405c3;
        public static int ttcIndex = 0x7f0406a3;
    }

    public static final class color{
        private color(){}

        public static int notification_action_color_filter = 0x7f0603ca;
        public static int notification_icon_bg_color = 0x7f0603cb;
        public static int primary_text_default_material_dark = 0x7f0603dc;
        public static int ripple_material_light = 0x7f0603e4;
        public static int secondary_text_default_material_dark = 0x7f0603e9;
        public static int secondary_text_default_material_light = 0x7f0603ea;
    }

    public static final class dimen{
        private dimen(){}

        public static int compat_button_inset_horizontal_material = 0x7f07005c;
        public static int compat_button_inset_vertical_material = 0x7f07005d;
        public static int compat_button_padding_horizontal_material = 0x7f07005e;
        public static int compat_button_padding_vertical_material = 0x7f07005f;
        public static int compat_control_corner_material = 0x7f070060;
        public static int compat_notification_large_icon_max_height = 0x7f070061;
        public static int compat_notification_large_icon_max_width = 0x7f070062;
        public static int fastscroll_default_thickness = 0x7f0700ba;
        public static int fastscroll_margin = 0x7f0700bb;
        public static int fastscroll_minimum_range = 0x7f0700bc;
        public static int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700ed;
        public static int item_touch_helper_swipe_escape_max_velocity = 0x7f0700ee;
        public static int item_touch_helper_swipe_escape_velocity = 0x7f0700ef;
        public static int notification_action_icon_size = 0x7f07035f;
        public static int notification_action_text_size = 0x7f070360;
        public static int notification_big_circle_margin = 0x7f070361;
        public static int notification_content_margin_start = 0x7f070362;
        public static int notification_large_icon_height = 0x7f070363;
        public static int notification_large_icon_width = 0x7f070364;
        public static int notification_main_column_padding_top = 0x7f070365;
        public static int notification_media_narrow_margin = 0x7f070366;
        public static int notification_right_icon_size = 0x7f070367;
        public static int notification_right_side_padding_top = 0x7f070368;
        public static int notification_small_icon_background_padding = 0x7f070369;
        public static int notification_small_icon_size_as_large = 0x7f07036a;
        public static int notification_subtext_size = 0x7f07036b;
        public static int notification_top_pad = 0x7f07036c;
        public static int notification_top_pad_large_text = 0x7f07036d;
    }

    public static final class drawable{
        private drawable(){}

        public static int notification_action_background = 0x7f080257;
        public static int notification_bg = 0x7f080258;
        public static int notification_bg_low = 0x7f080259;
        public static int notification_bg_low_normal = 0x7f08025a;
        public static int notification_bg_low_pressed = 0x7f08025b;
        public static int notification_bg_normal = 0x7f08025c;
        public static int notification_bg_normal_pressed = 0x7f08025d;
        public static int notification_icon_background = 0x7f08025e;
        public static int notification_template_icon_bg = 0x7f080260;
        public static int notification_template_icon_low_bg = 0x7f080261;
        public static int notification_tile_bg = 0x7f080262;
        public static int notify_panel_notification_icon_bg = 0x7f080263;
    }

    public static final class id{
        private id(){}

        public static int action_container = 0x7f0a0042;
        public static int action_divider = 0x7f0a0044;
        public static int action_image = 0x7f0a0045;
        public static int action_text = 0x7f0a004c;
        public static int actions = 0x7f0a004e;
        public static int async = 0x7f0a006c;
        public static int blocking = 0x7f0a007e;
        public static int bottom = 0x7f0a0081;
        public static int chronometer = 0x7f0a00af;
        public static int end = 0x7f0a011c;
        public static int forever = 0x7f0a0144;
        public static int icon = 0x7f0a0171;
        public static int icon_group = 0x7f0a0172;
        public static int info = 0x7f0a0189;
        public static int italic = 0x7f0a0191;
        public static int item_touch_helper_previous_elevation = 0x7f0a0194;
        public static int left = 0x7f0a01bc;
        public static int line1 = 0x7f0a01c7;
        public static int line3 = 0x7f0a01c8;
        public static int none = 0x7f0a0246;
        public static int normal = 0x7f0a0247;
        public static int notification_background = 0x7f0a0249;
        public static int notification_main_column = 0x7f0a024a;
        public static int notification_main_column_container = 0x7f0a024b;
        public static int right = 0x7f0a02ef;
        public static int right_icon = 0x7f0a02f3;
        public static int right_side = 0x7f0a02f4;
        public static int start = 0x7f0a0351;
        public static int tag_layout_helper_bg = 0x7f0a036f;
        public static int tag_transition_group = 0x7f0a0375;
        public static int tag_unhandled_key_event_manager = 0x7f0a0376;
        public static int tag_unhandled_key_listeners = 0x7f0a0377;
        public static int text = 0x7f0a037c;
        public static int text2 = 0x7f0a037d;
        public static int time = 0x7f0a038d;
        public static int title = 0x7f0a0393;
        public static int top = 0x7f0a03aa;
    }

    public static final class integer{
        private integer(){}

        public static int cancel_button_image_alpha = 0x7f0b0004;
        public static int status_bar_notification_info_maxnum = 0x7f0b004c;
    }

    public static final class layout{
        private layout(){}

        public static int notification_action = 0x7f0d00ff;
        public static int notification_action_tombstone = 0x7f0d0100;
        public static int notification_template_custom_big = 0x7f0d0101;
        public static int notification_template_icon_group = 0x7f0d0102;
        public static int notification_template_part_chronometer = 0x7f0d0103;
        public static int notification_template_part_time = 0x7f0d0104;
    }

    public static final class string{
        private string(){}

        public static int status_bar_notification_info_overflow = 0x7f130c00;
    }

    public static final class style{
        private style(){}

        public static int TextAppearance_Compat_Notification = 0x7f1401f2;
        public static int TextAppearance_Compat_Notification_Info = 0x7f1401f3;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f1401f4;
        public static int TextAppearance_Compat_Notification_Time = 0x7f1401f5;
        public static int TextAppearance_Compat_Notification_Title = 0x7f1401f6;
        public static int Widget_Compat_NotificationActionContainer = 0x7f14036f;
        public static int Widget_Compat_NotificationActionText = 0x7f140370;
        public static int Widget_Support_CoordinatorLayout = 0x7f1404a5;
    }

    public static final class styleable{
        private styleable(){}

        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647, 0x7f040037, 0x7f04032f };

        public static int[] CoordinatorLayout = { 0x7f04032e, 0x7f0405c3 };
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;

        public static int[] CoordinatorLayout_Layout = {
                0x010100b3, 0x7f040340, 0x7f040341,
                0x7f040342, 0x7f040373, 0x7f040380,
                0x7f040381
        };
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;

        public static int[] FontFamily = {
                0x7f04028c, 0x7f04028d, 0x7f04028e,
                0x7f04028f, 0x7f040290, 0x7f040291,
                0x7f040292, 0x7f040293,
        };
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;

        public static int[] FontFamilyFont = {
                0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
                0x01010570, 0x7f04028a, 0x7f040294,
                0x7f040295, 0x7f040296, 0x7f0406a3
        };
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] GradientColor = {
                0x0101019d, 0x0101019e, 0x010101a1,
                0x010101a2, 0x010101a3, 0x010101a4,
                0x01010201, 0x0101020b, 0x01010510,
                0x01010511, 0x01010512, 0x01010513
        };
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;

        public static int[] GradientColorItem = { 0x010101a5, 0x01010514 };
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;

        public static int[] RecyclerView = {
                0x010100c4, 0x010100eb, 0x010100f1, 0x7f04025e,
                0x7f04025f, 0x7f040260, 0x7f040261,
                0x7f040262, 0x7f04033e, 0x7f0404c4,
                0x7f04055f, 0x7f0405af
        };
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
    }
}
