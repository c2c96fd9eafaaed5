package com.garsavan.basic.manager;

import com.garsavan.basic.currency.CurrencyBean;

/** The app's base configuration: the default currency of each language. */
public interface IBaseConfigStrategy extends IAppStrategy {
    /** The default currency for a language code such as "zh_CN", or null when the app names none. */
    CurrencyBean getDefaultCurrencyByLanguage(String languageCode);
}
