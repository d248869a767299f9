package com.vmware.hybridity.upgrade.precheck.i18n;

import com.vmware.hybridity.upgrade.precheck.model.result.LocalizedMessage;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * I18nUtil offers methods to initialize and fetch localized or default messages for the precheck result. While the
 * default resource bundle for the precheck is loaded for the system default locale, this utility helps to also add a
 * different resource bundle so that localized messages can be generated.
 */
public class I18nUtil {

    private static final Logger logger = LoggerFactory.getLogger(I18nUtil.class);

    public static final String DEFAULT_RESOURCE_FILE_NAME = "hcx-precheck-i18n";
    private static ResourceBundle resourceBundle;
    /**
     * This bundle is loaded once, during class initialisation, for the JVM default locale. If it
     * cannot be found, getBundle throws and the class fails to initialise, so every use of
     * I18nUtil then fails.
     */
    private static final ResourceBundle defaultResourceBundle = ResourceBundle.getBundle(DEFAULT_RESOURCE_FILE_NAME,
            Locale.getDefault());

    private I18nUtil() {
    }

    /**
     * Initializes the resource bundle with the locale provided from the user.
     *
     * @param locale of the preferred resource bundle
     */
    public static void initialize(Locale locale, String resourceBundleName) {
        // A null locale keeps any earlier localized bundle rather than clearing it. The field is
        // static, so it applies to all later messages.
        if (locale != null) {
            resourceBundle = ResourceBundle.getBundle(resourceBundleName, locale);
        }
    }

    /**
     * Fetches the {@link LocalizedMessage} using the i18n key and the arguments to render the final translated message.
     *
     * @param i18nKey unique key for the message
     * @param args    arguments to be presented in the message
     * @return {@link LocalizedMessage} with both the default and the localized message
     */
    public static LocalizedMessage getLocalizedMessage(String i18nKey, Object... args) {
        String defaultMessage = getTranslatedMessage(defaultResourceBundle, i18nKey, args);
        String localizedMessage = null;
        // This stays null until initialize has been called with a non-null locale.
        if (resourceBundle != null) {
            localizedMessage = getTranslatedMessage(resourceBundle, i18nKey, args);
        }
        return new LocalizedMessage(defaultMessage, localizedMessage);
    }

    /**
     * Fetches the translated message using i18n key and the arguments to render the final translated message.
     *
     * @param resourceBundle of the message bundle
     * @param i18nKey        unique key for the message
     * @param args           arguments to be presented in the message
     * @return the final translated message if key is present, else the key itself
     */
    private static String getTranslatedMessage(ResourceBundle resourceBundle, String i18nKey,
                                               Object[] args) {
        String localizedMessage;
        try {
            localizedMessage = resourceBundle.getString(i18nKey);
            // The text uses String.format specifiers, not MessageFormat placeholders: "Need %s GB"
            // with 5 gives "Need 5 GB". With no args the text is returned as stored.
            if (args != null && args.length > 0) {
                localizedMessage = String.format(localizedMessage, args);
            }
        } catch (MissingResourceException e) {
            logger.error("Unable to initialize resource for key " + i18nKey, e);
            localizedMessage = i18nKey;
        }
        return localizedMessage;
    }

}
