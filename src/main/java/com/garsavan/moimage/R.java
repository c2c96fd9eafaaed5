package com.garsavan.moimage;

public final class R {

    public static final class attr {
        public static int actualImageResource = 0x7f04002b;
        public static int actualImageScaleType = 0x7f04002c;
        public static int actualImageUri = 0x7f04002d;
        public static int backgroundImage = 0x7f040056;
        public static int fadeDuration = 0x7f04025a;
        public static int failureImage = 0x7f04025c;
        public static int failureImageScaleType = 0x7f04025d;
        public static int isForcedShowErrorImg = 0x7f040304;
        public static int overlayImage = 0x7f040468;
        public static int placeholderImage = 0x7f040489;
        public static int placeholderImageScaleType = 0x7f04048a;
        public static int pressedStateOverlayImage = 0x7f04049f;
        public static int progressBarAutoRotateInterval = 0x7f0404a2;
        public static int progressBarImage = 0x7f0404a3;
        public static int progressBarImageScaleType = 0x7f0404a4;
        public static int retryImage = 0x7f0404c2;
        public static int retryImageScaleType = 0x7f0404c3;
        public static int roundAsCircle = 0x7f0404c9;
        public static int roundBottomEnd = 0x7f0404ca;
        public static int roundBottomLeft = 0x7f0404cb;
        public static int roundBottomRight = 0x7f0404cc;
        public static int roundBottomStart = 0x7f0404cd;
        public static int roundTopEnd = 0x7f0404cf;
        public static int roundTopLeft = 0x7f0404d0;
        public static int roundTopRight = 0x7f0404d1;
        public static int roundTopStart = 0x7f0404d2;
        public static int roundWithOverlayColor = 0x7f0404d3;
        public static int roundedCornerRadius = 0x7f0404d4;
        public static int roundingBorderColor = 0x7f0404d5;
        public static int roundingBorderPadding = 0x7f0404d6;
        public static int roundingBorderWidth = 0x7f0404d7;
        public static int use565 = 0x7f0406d4;
        public static int viewAspectRatio = 0x7f0406dd;

        private attr() {}
    }

    public static final class id {
        public static int center = 0x7f0a00a3;
        public static int centerCrop = 0x7f0a00a4;
        public static int centerInside = 0x7f0a00a5;
        public static int fitBottomStart = 0x7f0a0132;
        public static int fitCenter = 0x7f0a0133;
        public static int fitEnd = 0x7f0a0134;
        public static int fitHeight = 0x7f0a0135;
        public static int fitStart = 0x7f0a0136;
        public static int fitWidth = 0x7f0a0138;
        public static int fitXY = 0x7f0a0139;
        public static int focusCrop = 0x7f0a0141;
        public static int moimage_target_uri = 0x7f0a020c;
        public static int none = 0x7f0a0246;

        private id() {}
    }

    public static final class styleable {
        public static int[] GenericDraweeHierarchy = {
                0x7f04002c, 0x7f040056, 0x7f04025a, 0x7f04025c,
                0x7f04025d, 0x7f040304, 0x7f040468, 0x7f040489,
                0x7f04048a, 0x7f04049f, 0x7f0404a2, 0x7f0404a3,
                0x7f0404a4, 0x7f0404c2, 0x7f0404c3, 0x7f0404c9,
                0x7f0404ca, 0x7f0404cb, 0x7f0404cc, 0x7f0404cd,
                0x7f0404cf, 0x7f0404d0, 0x7f0404d1, 0x7f0404d2,
                0x7f0404d3, 0x7f0404d4, 0x7f0404d5, 0x7f0404d6,
                0x7f0404d7, 0x7f0406dd
        };
        public static int[] MoImageView = {
                0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f040056,
                0x7f04025a, 0x7f04025c, 0x7f04025d, 0x7f040304,
                0x7f040468, 0x7f040489, 0x7f04048a, 0x7f04049f,
                0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404c2,
                0x7f0404c3, 0x7f0404c9, 0x7f0404ca, 0x7f0404cb,
                0x7f0404cc, 0x7f0404cd, 0x7f0404cf, 0x7f0404d0,
                0x7f0404d1, 0x7f0404d2, 0x7f0404d3, 0x7f0404d4,
                0x7f0404d5, 0x7f0404d6, 0x7f0404d7, 0x7f0406d4,
                0x7f0406dd
        };
        public static int GenericDraweeHierarchy_actualImageScaleType = 0;
        public static int GenericDraweeHierarchy_backgroundImage = 1;
        public static int GenericDraweeHierarchy_fadeDuration = 2;
        public static int GenericDraweeHierarchy_failureImage = 3;
        public static int GenericDraweeHierarchy_failureImageScaleType = 4;
        public static int GenericDraweeHierarchy_isForcedShowErrorImg = 5;
        public static int GenericDraweeHierarchy_overlayImage = 6;
        public static int GenericDraweeHierarchy_placeholderImage = 7;
        public static int GenericDraweeHierarchy_placeholderImageScaleType = 8;
        public static int GenericDraweeHierarchy_pressedStateOverlayImage = 9;
        public static int GenericDraweeHierarchy_progressBarAutoRotateInterval = 10;
        public static int GenericDraweeHierarchy_progressBarImage = 11;
        public static int GenericDraweeHierarchy_progressBarImageScaleType = 12;
        public static int GenericDraweeHierarchy_retryImage = 13;
        public static int GenericDraweeHierarchy_retryImageScaleType = 14;
        public static int GenericDraweeHierarchy_roundAsCircle = 15;
        public static int GenericDraweeHierarchy_roundBottomEnd = 16;
        public static int GenericDraweeHierarchy_roundBottomLeft = 17;
        public static int GenericDraweeHierarchy_roundBottomRight = 18;
        public static int GenericDraweeHierarchy_roundBottomStart = 19;
        public static int GenericDraweeHierarchy_roundTopEnd = 20;
        public static int GenericDraweeHierarchy_roundTopLeft = 21;
        public static int GenericDraweeHierarchy_roundTopRight = 22;
        public static int GenericDraweeHierarchy_roundTopStart = 23;
        public static int GenericDraweeHierarchy_roundWithOverlayColor = 24;
        public static int GenericDraweeHierarchy_roundedCornerRadius = 25;
        public static int GenericDraweeHierarchy_roundingBorderColor = 26;
        public static int GenericDraweeHierarchy_roundingBorderPadding = 27;
        public static int GenericDraweeHierarchy_roundingBorderWidth = 28;
        public static int GenericDraweeHierarchy_viewAspectRatio = 29;
        public static int MoImageView_actualImageResource = 0;
        public static int MoImageView_actualImageScaleType = 1;
        public static int MoImageView_actualImageUri = 2;
        public static int MoImageView_backgroundImage = 3;
        public static int MoImageView_fadeDuration = 4;
        public static int MoImageView_failureImage = 5;
        public static int MoImageView_failureImageScaleType = 6;
        public static int MoImageView_isForcedShowErrorImg = 7;
        public static int MoImageView_overlayImage = 8;
        public static int MoImageView_placeholderImage = 9;
        public static int MoImageView_placeholderImageScaleType = 10;
        public static int MoImageView_pressedStateOverlayImage = 11;
        public static int MoImageView_progressBarAutoRotateInterval = 12;
        public static int MoImageView_progressBarImage = 13;
        public static int MoImageView_progressBarImageScaleType = 14;
        public static int MoImageView_retryImage = 15;
        public static int MoImageView_retryImageScaleType = 16;
        public static int MoImageView_roundAsCircle = 17;
        public static int MoImageView_roundBottomEnd = 18;
        public static int MoImageView_roundBottomLeft = 19;
        public static int MoImageView_roundBottomRight = 20;
        public static int MoImageView_roundBottomStart = 21;
        public static int MoImageView_roundTopEnd = 22;
        public static int MoImageView_roundTopLeft = 23;
        public static int MoImageView_roundTopRight = 24;
        public static int MoImageView_roundTopStart = 25;
        public static int MoImageView_roundWithOverlayColor = 26;
        public static int MoImageView_roundedCornerRadius = 27;
        public static int MoImageView_roundingBorderColor = 28;
        public static int MoImageView_roundingBorderPadding = 29;
        public static int MoImageView_roundingBorderWidth = 30;
        public static int MoImageView_use565 = 31;
        public static int MoImageView_viewAspectRatio = 32;

        private styleable() {}
    }
}
