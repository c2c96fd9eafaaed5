package com.garsavan.basic.manager;

import com.garsavan.basic.language.LanguageBean;
import java.util.List;

/** The app's languages: its default, the ones it offers, and which system language it takes. */
public interface ILanguageStrategy extends IAppStrategy {
    LanguageBean getDefaultLanguage();

    List<LanguageBean> getSupportedLanguages();

    /** The offered language for {@code systemLanguage}, or null when the app does not offer it. */
    LanguageBean filterSystemLanguage(LanguageBean systemLanguage);
}
