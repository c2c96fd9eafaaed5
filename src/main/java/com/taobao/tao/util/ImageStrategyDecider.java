/*
 * Rewrites an image URL so that it asks the image host for a size and quality that fit the view
 * showing it. decideUrl picks a target side from the width, the height and the config's size limit
 * type, and drops any '|' tail and all spaces. Hosts that OssImageUrlStrategy accepts get an '@'
 * parameter string rebuilt. Hosts that match one of decideCdnHosts have their domain converged and
 * get an underscore size, quality and sharpen suffix rebuilt. justConvergeAndWebP is a lighter
 * pass that only converges the domain and switches the ending to .webp. Both methods read static
 * state on TaobaoImageUrlStrategy, ImageStrategyExtra and OssImageUrlStrategy, and the regex
 * patterns are compiled lazily into static fields on first use.
 */
package com.taobao.tao.util;

import android.net.Uri;
import android.text.TextUtils;


import com.taobao.tao.image.ImageInitBusinss;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.tao.image.Logger;
import com.taobao.tao.log.TLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static helpers, so instances carry no state.
 */
public class ImageStrategyDecider {
    public ImageStrategyDecider() {
    }

    /**
     * Returns null for a null url. A fuzzy-excluded OSS url comes back cleaned, and a CDN url with
     * a co0 or crop-region marker comes back only converged. Other matched urls are rebuilt, and
     * any url that matches neither path comes back exactly as given. width and height are unboxed
     * below, so both must be non-null.
     */
    public static String decideUrl(String url, Integer width, Integer height, Object configObject) {
        String result = url;
        // instanceof is false for null, so a null or foreign configObject falls through to the
        // default config.
        boolean isConfig = configObject instanceof ImageStrategyConfig;
        String separator = "";
        ImageStrategyConfig config;
        if (isConfig) {
            config = (ImageStrategyConfig) configObject;
        } else {
            // The default config has no final size (-1) and uses ALL_LIMIT, so the larger of width
            // and height becomes the target.
            config = new ImageStrategyConfig();
            config.bizName = "default";
            config.bizIdStr = "";
            config.bizId = 0;
            config.finalWidth = -1;
            config.finalHeight = -1;
            config.sizeLimitType = null;
            config.sizeLimitType = ImageStrategyConfig.SizeLimitType.ALL_LIMIT;
        }

        // Example: width 300 and height 500 give 300 under WIDTH_LIMIT, 500 under HEIGHT_LIMIT,
        // and 500 otherwise.
        ImageStrategyConfig.SizeLimitType limitType = config.sizeLimitType;
        int viewSize;
        if (limitType == ImageStrategyConfig.SizeLimitType.WIDTH_LIMIT) {
            viewSize = width;
        } else if (limitType == ImageStrategyConfig.SizeLimitType.HEIGHT_LIMIT) {
            viewSize = height;
        } else {
            viewSize = Math.max(width.intValue(), height.intValue());
        }

        // Scaling by a factor of 1.0 leaves the value as it was, so 500 stays 500. Zero and
        // negative sizes skip the scaling and keep their sign, and later branches treat a negative
        // size as unknown.
        if (viewSize > 0) {
            viewSize = (int) ((float) viewSize / 1.0F);
        }

        // The config fields are copied into locals so that both branches read one snapshot. The
        // long debug dump is built only when debug logging is on.
        boolean debugEnabled = Logger.isLoggable('D');
        ImageStrategyConfig.SizeLimitType sizeLimitType = config.sizeLimitType;
        int finalHeight = config.finalHeight;
        int finalWidth = config.finalWidth;
        String bizName = config.bizName;
        if (debugEnabled) {
            Logger.debug("ImageStrategyDecider decideUrl, url=%s, width=%d, height=%d, info=%s", url, width, height,
                    new StringBuilder(300).append("ImageStrategyConfig@").append(config.hashCode()).append("\nbizName:").append(bizName)
                    .append("\nbizId:").append(config.bizId).append("\nskipped:false\nfinalWidth:").append(finalWidth)
                    .append("\nfinalHeight:").append(finalHeight)
                    .append("\ncutType:null\nenabledWebP:null\nenabledQuality:null\nenabledSharpen:null\nenabledMergeDomain:null\nenabledLevelModel:null\nfinalImageQuality:null\nforcedWebPOn:false\nsizeLimitType:")
                    .append(sizeLimitType).toString());
        }

        // The shared strategy instance is used here only for its checkConfig calls before each
        // parameter is appended.
        TaobaoImageUrlStrategy strategy = TaobaoImageUrlStrategy.TImageUrlStrategyHolder.INSTANCE;
        // A null url logs a warning and yields null, without touching any host logic.
        if (url == null) {
            Object[] args = new Object[0];
            if (Logger.isLoggable('W')) {
                TLog.k("STRATEGY.ALL", Logger.format("origin url is null", args));
            }
            result = null;
        } else {
            // Everything after '|' is dropped before the url is processed
            int pipeIndex = url.indexOf('|');
            // Only a '|' past index 0 cuts the string, so "a.jpg|x" becomes "a.jpg" while a
            // leading '|' stays. Spaces are removed everywhere.
            String cleanUrl = (pipeIndex > 0 ? url.substring(0, pipeIndex) : result).replace(" ", "");
            // The host parsed here decides between the OSS path and the CDN path.
            TaobaoImageUrlStrategy.UriCDNInfo cdnInfo = new TaobaoImageUrlStrategy.UriCDNInfo(cleanUrl);
            OssImageUrlStrategy ossStrategy = OssImageUrlStrategy.getInstance();
            String host = cdnInfo.host;
            if (ossStrategy.isOssDomain(host)) {
                OssImageUrlStrategy oss = OssImageUrlStrategy.getInstance();
                // Fuzzy-excluded urls return the cleaned form, not the original with its '|' tail.
                if (oss.isFuzzyExcluded(cleanUrl)) {
                    Logger.debug("[OSS] fuzzy exclude, url=%s", cleanUrl);
                    result = cleanUrl;
                } else {
                    // parseUrlInfo splits the url into base, extension and suffix. The suffix is
                    // appended back unchanged at the end.
                    ImageStrategyExtra.ImageUrlInfo urlInfo = ImageStrategyExtra.parseUrlInfo(cleanUrl);
                    String base = urlInfo.base;
                    // OSS processing parameters follow the last '@'
                    int atIndex = base.lastIndexOf('@');
                    if (atIndex >= 0) {
                        if (oss.sizePattern == null) {
                            // Group 1 is a width followed by '_' or '.', group 2 is a width at the
                            // very end, group 3 is a height, and group 4 is digits plus Q or q.
                            // For "@200w_300h_90Q" the groups read 200, null, 300 and "90Q".
                            oss.sizePattern = Pattern.compile("@(?:(?:_?(\\d+)w[_\\.])|(?:_?(\\d+)w$)|(?:_?(\\d+)h)|(?:_?(\\d+[Qq]))|(?:_?[^_.]+))+");
                        }

                        Matcher matcher = oss.sizePattern.matcher(base);
                        // The base is cut at '@' whether or not the pattern matches, so the old
                        // parameters never survive into the rebuilt url.
                        urlInfo.base = base.substring(0, atIndex);
                        // The search starts at the last '@', so an earlier '@' in the path cannot
                        // feed the size groups.
                        if (matcher.find(atIndex) && matcher.groupCount() >= 4) {
                            try {
                                String widthText = matcher.group(1);
                                if (widthText == null) {
                                    widthText = matcher.group(2);
                                }

                                String heightText = matcher.group(3);
                                String qualityText = matcher.group(4);
                                if (!TextUtils.isEmpty(widthText)) {
                                    urlInfo.width = Integer.parseInt(widthText);
                                }

                                if (!TextUtils.isEmpty(heightText)) {
                                    urlInfo.height = Integer.parseInt(heightText);
                                }

                                if (!TextUtils.isEmpty(qualityText)) {
                                    urlInfo.quality = qualityText;
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Object[] args = new Object[]{e.getMessage()};
                                if (Logger.isLoggable('E')) {
                                    TLog.d("STRATEGY.ALL", Logger.format("ImageStrategyExtra parseImageUrl convert number error:%s", args));
                                }
                            }
                        }
                    }

                    // Capacity is only a sizing hint for the builder.
                    StringBuilder builder = new StringBuilder(urlInfo.base.length() + 26);
                    builder.append(urlInfo.base);
                    builder.append('@');
                    strategy.checkConfig();
                    int targetSize = (int) ((float) viewSize * 1.0F);
                    // A positive final width and height win over both the parsed size and the view
                    // size.
                    if (finalWidth > 0 && finalHeight > 0) {
                        urlInfo.width = finalWidth;
                        urlInfo.height = finalHeight;
                    } else if ((sizeLimitType != ImageStrategyConfig.SizeLimitType.ALL_LIMIT || urlInfo.width <= 0 || urlInfo.height <= 0) && targetSize >= 0) {
                        int bestSize = TaobaoImageUrlStrategy.findBestCdnSize(targetSize);
                        switch (sizeLimitType) {
                            case WIDTH_LIMIT:
                                urlInfo.width = bestSize;
                                urlInfo.height = 0;
                                break;
                            case HEIGHT_LIMIT:
                                urlInfo.width = 0;
                                urlInfo.height = bestSize;
                                break;
                            case ALL_LIMIT:
                                urlInfo.height = bestSize;
                                urlInfo.width = bestSize;
                                break;
                            default:
                                break;
                        }
                    }

                    int parsedWidth = urlInfo.width;
                    String paramSeparator = "_";
                    // The separator only becomes "_" once something has been written, so the first
                    // parameter follows '@' directly. A width of 400 and a height of 0 give
                    // "@400w".
                    if (parsedWidth > 0) {
                        builder.append("");
                        builder.append(urlInfo.width);
                        builder.append("w");
                        separator = "_";
                    }

                    if (urlInfo.height > 0) {
                        builder.append(separator);
                        builder.append(urlInfo.height);
                        builder.append("h");
                        separator = "_";
                    }

                    // When this branch runs, it replaces any quality parsed from the url with
                    // q90's OSS quality.
                    if (TaobaoImageUrlStrategy.ImageQuality.non != null) {
                        strategy.checkConfig();
                        urlInfo.quality = TaobaoImageUrlStrategy.ImageQuality.q90.getOssQuality();
                    }

                    // After a quality, "1l" is joined with "_". Without one, the join uses the
                    // size separator, which is empty when no size was written either, giving
                    // "@1l".
                    if (!TextUtils.isEmpty(urlInfo.quality)) {
                        builder.append(separator);
                        builder.append(urlInfo.quality);
                    } else {
                        paramSeparator = separator;
                    }

                    strategy.checkConfig();
                    builder.append(paramSeparator);
                    builder.append("1l");
                    // A .webp extension is cleared so that the url falls back to "_1wh.jpg". A
                    // .gif extension is kept, and any other non-empty extension is appended as it
                    // is.
                    if (!".gif".equals(urlInfo.extension)) {
                        int webpMode = ImageInitBusinss.webpMode;
                        if (".webp".equals(urlInfo.extension)) {
                            urlInfo.extension = null;
                        }
                    }

                    if (TextUtils.isEmpty(urlInfo.extension)) {
                        builder.append("_1wh.jpg");
                    } else {
                        builder.append(urlInfo.extension);
                    }

                    // The suffix that parseUrlInfo split off is attached after the new parameters.
                    // Example shape: base + "@400w_300h_" + quality + "_1l_1wh.jpg" + suffix.
                    result = builder.append(urlInfo.suffix).substring(0);
                    Logger.debug("[OSS] origin url=%s\ndecide url=%s", cleanUrl, result);
                }
            } else {
                // Excluded urls skip to the warning below and are returned as originally given.
                if (!TaobaoImageUrlStrategy.isExcluded(cleanUrl, host, TaobaoImageUrlStrategy.decideExcludes)) {
                    Uri uri;
                    String uriHost;
                    // When UriCDNInfo gave no host, the cleaned url is parsed again with Uri to
                    // find one.
                    if (host == null && (uri = Uri.parse(cleanUrl)) != null) {
                        uriHost = uri.getHost();
                    } else {
                        uriHost = host;
                    }

                    if (uriHost != null) {
                        // The first six entries of decideCdnHosts are tested as substrings of the
                        // host. The first that matches decides, and both outcomes inside return
                        // from the method.
                        for (int i = 0; i < 6; ++i) {
                            String[] cdnHosts = TaobaoImageUrlStrategy.decideCdnHosts;
                            if (uriHost.indexOf(cdnHosts[i]) >= 0) {
                                String[] convergeHosts = TaobaoImageUrlStrategy.decideConvergeHosts;
                                // convergeDomain returns a pair: element 0 is the url and element
                                // 1 is the host. Only the url is used below.
                                String[] converged = TaobaoImageUrlStrategy.convergeDomain(cdnInfo.url, host, cdnHosts, convergeHosts);
                                String convergedUrl = converged[0];
                                String convergedHost = converged[1];
                                ImageStrategyExtra.ImageUrlInfo urlInfo = ImageStrategyExtra.parseUrlInfo(convergedUrl);
                                // Drop the legacy size suffixes
                                if (urlInfo.base.endsWith("_sum.jpg")) {
                                    urlInfo.base = android.taobao.windvane.cache.a_2.g(8, 0, urlInfo.base);
                                } else if (urlInfo.base.endsWith("_m.jpg") || urlInfo.base.endsWith("_b.jpg")) {
                                    urlInfo.base = android.taobao.windvane.cache.a_2.g(6, 0, urlInfo.base);
                                }

                                String base = urlInfo.base;
                                // 46 is '.', so the extension runs from the last dot, for example
                                // ".jpg" in "a.jpg_400x400.jpg".
                                int dotIndex = base.lastIndexOf(46);
                                if (dotIndex >= 0) {
                                    urlInfo.extension = base.substring(dotIndex);
                                    if (ImageStrategyExtra.cdnSuffixPattern == null) {
                                        // Group 2 is the width, 3 the height, 4 "xz", 5 "co0", 6 a
                                        // cx/cy crop region, 7 a Q quality and 8 an s sharpen
                                        // value. The bare "_.webp" and "_.heic" alternatives match
                                        // without filling any group.
                                        ImageStrategyExtra.cdnSuffixPattern = Pattern.compile("_(?:(?:(?:\\.webp)|(?:\\.heic))|((?:(?:(\\d+)x(\\d+)(xz)?(co0)?(c[xy]\\d+i\\d)?)|([Qq]\\d{2})|(s\\d{2,3})){1,3}(?:\\.jpg)?(?:_(?:(?:\\.webp)|(?:\\.heic)))?))(?:END_IMAGE_URL)?$");
                                    }

                                    Matcher matcher = ImageStrategyExtra.cdnSuffixPattern.matcher(base);
                                    // 47 is '/', so the match is sought only from the last path
                                    // segment on, or from 0 when there is no slash.
                                    int slashIndex = base.lastIndexOf(47);
                                    // Example: "a.jpg_400x400q90.jpg" matches from
                                    // "_400x400q90.jpg", giving width 400, height 400 and quality
                                    // "q90".
                                    if (matcher.find(slashIndex < 0 ? 0 : slashIndex) && matcher.groupCount() >= 6) {
                                        try {
                                            String widthText = matcher.group(2);
                                            String heightText = matcher.group(3);
                                            String cutText = matcher.group(4);
                                            urlInfo.hasCo0 = !TextUtils.isEmpty(matcher.group(5));
                                            urlInfo.hasCropRegion = !TextUtils.isEmpty(matcher.group(6));
                                            String qualityText = matcher.group(7);
                                            String sharpenText = matcher.group(8);
                                            if (!TextUtils.isEmpty(widthText)) {
                                                urlInfo.width = Integer.parseInt(widthText);
                                            }

                                            if (!TextUtils.isEmpty(heightText)) {
                                                urlInfo.height = Integer.parseInt(heightText);
                                            }

                                            if (!TextUtils.isEmpty(cutText)) {
                                                urlInfo.cutType = cutText;
                                            }

                                            if (!TextUtils.isEmpty(qualityText)) {
                                                urlInfo.quality = qualityText;
                                            }

                                            if (!TextUtils.isEmpty(sharpenText)) {
                                                urlInfo.sharpen = sharpenText;
                                            }
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                            Object[] args = new Object[]{e.getMessage()};
                                            if (Logger.isLoggable('E')) {
                                                TLog.d("STRATEGY.ALL", Logger.format("ImageStrategyExtra parseImageUrl convert number error:%s", args));
                                            }
                                        }

                                        // The whole matched size suffix is removed even if a
                                        // number failed to parse, leaving "a.jpg" in the example.
                                        urlInfo.base = matcher.replaceFirst("");
                                    }
                                }

                                // Urls with co0 or a crop region skip resizing and return the
                                // converged url as it is, so the crop is not lost.
                                if (!urlInfo.hasCo0 && !urlInfo.hasCropRegion) {
                                    StringBuffer buffer = new StringBuffer(urlInfo.base.length() + 27);
                                    buffer.append(urlInfo.base);
                                    int scaledSize;
                                    if (viewSize > 0) {
                                        strategy.checkConfig();
                                        scaledSize = (int) (viewSize * 1.0);
                                    } else {
                                        scaledSize = viewSize;
                                    }

                                    TaobaoImageUrlStrategy.ImageSize size;
                                    // With a negative view size, the parsed size is kept only when
                                    // both sides are positive. Otherwise no size segment is
                                    // written.
                                    if (scaledSize < 0) {
                                        if (urlInfo.width > 0 && urlInfo.height > 0) {
                                            size = new TaobaoImageUrlStrategy.ImageSize(urlInfo.width, urlInfo.height, true, false);
                                        } else {
                                            size = null;
                                        }
                                    } else if (finalWidth >= 0 && finalHeight >= 0) {
                                        size = TaobaoImageUrlStrategy.computeImageSize(finalWidth, finalHeight, scaledSize);
                                        size.appendCutSuffix = false;
                                    } else if (urlInfo.width > 0 && urlInfo.height > 0) {
                                        size = TaobaoImageUrlStrategy.computeImageSize(urlInfo.width, urlInfo.height, scaledSize);
                                    } else {
                                        // With no usable size at all, a square of
                                        // findBestCdnSize(scaledSize) is used. A view size of 0
                                        // also lands here.
                                        int bestSize = TaobaoImageUrlStrategy.findBestCdnSize((int) ((float) scaledSize * 1.0F));
                                        size = new TaobaoImageUrlStrategy.ImageSize(bestSize, bestSize, false, false);
                                    }

                                    boolean hasParams;
                                    if (size == null) {
                                        hasParams = false;
                                    } else {
                                        // The size segment is written as "_WxH", and the cut type
                                        // follows when computeImageSize asked for it.
                                        buffer.append('_');
                                        buffer.append(size.width);
                                        buffer.append('x');
                                        buffer.append(size.height);
                                        if (size.appendCutSuffix) {
                                            buffer.append(urlInfo.cutType);
                                        }
                                        hasParams = true;
                                    }

                                    String defaultQuality;
                                    String imageQuality;
                                    // The url's own quality is kept only when the view size is
                                    // negative. Otherwise q90's image quality is used.
                                    if (viewSize < 0 && !TextUtils.isEmpty(urlInfo.quality)) {
                                        defaultQuality = urlInfo.quality;
                                        imageQuality = defaultQuality;
                                    } else {
                                        defaultQuality = TaobaoImageUrlStrategy.ImageQuality.q75.getImageQuality();
                                        imageQuality = TaobaoImageUrlStrategy.ImageQuality.q90.getImageQuality();
                                    }

                                    if (defaultQuality != null && imageQuality != null) {
                                        strategy.checkConfig();
                                        if (!TextUtils.isEmpty(imageQuality)) {
                                            // An underscore is added only when no size segment
                                            // came first, so the quality attaches directly after
                                            // "_WxH".
                                            if (!hasParams) {
                                                buffer.append('_');
                                            }
                                            buffer.append(imageQuality);
                                            hasParams = true;
                                        }
                                    }

                                    String defaultSharpen;
                                    String imageSharpen;
                                    // Sharpening follows the same rule: the parsed value applies
                                    // only for a negative view size, otherwise the non value, and
                                    // it is written only when non-empty.
                                    if (viewSize < 0 && !TextUtils.isEmpty(urlInfo.sharpen)) {
                                        defaultSharpen = urlInfo.sharpen;
                                        imageSharpen = defaultSharpen;
                                    } else {
                                        TaobaoImageUrlStrategy.ImageSharpen noSharpen = TaobaoImageUrlStrategy.ImageSharpen.non;
                                        defaultSharpen = noSharpen.getImageSharpen();
                                        imageSharpen = noSharpen.getImageSharpen();
                                    }

                                    if (defaultSharpen != null && imageSharpen != null) {
                                        strategy.checkConfig();
                                        if (!TextUtils.isEmpty(imageSharpen)) {
                                            if (!hasParams) {
                                                buffer.append('_');
                                            }
                                            buffer.append(imageSharpen);
                                            hasParams = true;
                                        }
                                    }

                                    if (!TextUtils.isEmpty("")) {
                                        buffer.append("");
                                        hasParams = true;
                                    }

                                    // ".jpg" closes the suffix only when a size, quality or
                                    // sharpen part was written, so a url without parameters keeps
                                    // its bare base.
                                    if (hasParams) {
                                        buffer.append(".jpg");
                                    }

                                    int webpMode = ImageInitBusinss.webpMode;
                                    urlInfo.suffix.contains("imgwebptag=0");
                                    // The suffix is attached last. Example shape: base +
                                    // "_400x400" + quality + ".jpg" + suffix.
                                    result = buffer.append(urlInfo.suffix).toString();
                                    if (Logger.isLoggable('D')) {
                                        Logger.debug("Dip=%.1f UISize=%d Area=%s\nOriginUrl=%s\nDecideUrl=%s", 1.0F, viewSize, bizName, convergedUrl, result);
                                    }
                                    return result;
                                }

                                // Crop-marked urls still benefit from the converged domain.
                                return convergedUrl;
                            }
                        }
                    }
                }

                // Reached when the url is excluded, has no host, or matches none of the CDN hosts
                // checked. The warning records the raw url.
                Object[] args = new Object[]{url};
                if (Logger.isLoggable('W')) {
                    TLog.k("STRATEGY.ALL", Logger.format("origin not cdn url:%s", args));
                }
            }
        }

        return result;
    }

    /**
     * Null or empty input is returned unchanged. Otherwise an OSS url or a matching CDN url gets a
     * WebP ending, and anything else is returned as given.
     */
    public static String justConvergeAndWebP(String url) {
        String result;
        if (!TextUtils.isEmpty(url)) {
            TaobaoImageUrlStrategy.UriCDNInfo cdnInfo = new TaobaoImageUrlStrategy.UriCDNInfo(url);
            OssImageUrlStrategy ossStrategy = OssImageUrlStrategy.getInstance();
            String host = cdnInfo.host;
            if (ossStrategy.isOssDomain(host)) {
                if (!OssImageUrlStrategy.getInstance().isFuzzyExcluded(url)) {
                    ImageStrategyExtra.ImageUrlInfo urlInfo = ImageStrategyExtra.parseUrlInfo(url);
                    String base = urlInfo.base;
                    if (!TextUtils.isEmpty(base) && base.indexOf(64) > 0 && (".jpg".equals(urlInfo.extension) || ".png".equals(urlInfo.extension))) {
                        result = base.substring(0, base.length() - 4) + ".webp" + urlInfo.suffix;
                    } else {
                        result = url;
                    }
                } else {
                    result = url;
                }
            } else if (!TaobaoImageUrlStrategy.isExcluded(url, host, TaobaoImageUrlStrategy.webpExcludes) && host != null) {
                // The first nine entries of webpCdnHosts are tested as host substrings, and the
                // first match returns at once.
                for (int i = 0; i < 9; ++i) {
                    String[] cdnHosts = TaobaoImageUrlStrategy.webpCdnHosts;
                    if (host.indexOf(cdnHosts[i]) >= 0) {
                        String[] convergeHosts = TaobaoImageUrlStrategy.webpConvergeHosts;
                        result = TaobaoImageUrlStrategy.convergeDomain(cdnInfo.url, host, cdnHosts, convergeHosts)[0];
                        ImageStrategyExtra.ImageUrlInfo urlInfo = ImageStrategyExtra.parseUrlInfo(result);
                        String base = urlInfo.base;
                        // A non-empty base that does not already end with "_.webp" is rebuilt from
                        // the base, "_.webp" and the suffix. A base that already ends that way
                        // keeps the converged url without a second ending.
                        if (!TextUtils.isEmpty(base) && !base.endsWith("_.webp")) {
                            result = android.taobao.windvane.cache.a_2.s(base, "_.webp").append(urlInfo.suffix).toString();
                        }
                        Logger.debug("ImageStrategyDecider justConvergeAndWebP, raw=%s, ret=%s", url, result);
                        return result;
                    }
                }

                // Hosts matching none of the WebP CDN entries keep the original url.
                result = url;
            } else {
                result = url;
            }
        } else {
            result = url;
        }

        Logger.debug("ImageStrategyDecider justConvergeAndWebP, raw=%s, ret=%s", url, result);
        return result;
    }
}
