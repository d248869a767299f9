/*
 * Turns a message code into localized text. A subclass names the resource bundle, the constructors
 * fix language, country and optional MessageFormat arguments, and renderMessage looks the code up
 * and fills in the arguments. When no bundle exists for the chosen locale it falls back to the JVM
 * default locale and then to en_US. Failures are logged and yield null instead of an exception,
 * and resolveLocale maps a client language string onto the supported locales.
 */
package com.vmware.vchs.hybridity.platformmsg;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class PlatformMessage {

    private static final Logger LOG = LoggerFactory.getLogger(PlatformMessage.class);

    public static final String SOURCE_ENCODING = "UTF-8";
    public static final String CHARSET_NAME = "UTF-8";

    private Object[] messageArguments = null;
    private String messageCode;

    // Hardcoded fallback (en_US) used when no bundle exists for the server default locale
    private static final String DEFAULT_LANGUAGE = "en";
    private static final String DEFAULT_COUNTRY = "US";
    private String language;
    private String country;

    /**
     * Locale.lookup in resolveLocale picks only from this list, so a bundle added for a new
     * language also needs an entry here.
     */
    public static List<Locale> supportedLocales = Arrays.asList(
            new Locale("en"),
            new Locale("es"),
            new Locale("fr"),
            new Locale("es","MX"),   // Specific default localization for Mexico
            new Locale("zh"),
            new Locale("ja")
    );

    /**
     * Language and country are copied at construction, so a later change to the JVM default locale
     * does not affect this message.
     */
    public PlatformMessage(String messageCode) {
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        this.messageCode = messageCode;
    }

    abstract public String getBundlePath();

    /**
     * A null locale is logged and replaced by the JVM default instead of being rejected.
     */
    public PlatformMessage(String messageCode, Locale locale) {
        if (locale != null) {
            language = locale.getLanguage();
            country = locale.getCountry();
        } else {
            LOG.warn("Received empty locale, switching to default locale.");
            language = Locale.getDefault().getLanguage();
            country = Locale.getDefault().getCountry();
        }
        this.messageCode = messageCode;
    }

    public PlatformMessage(String messageCode, Object[] messageArguments) {
        language = Locale.getDefault().getLanguage();
        country = Locale.getDefault().getCountry();
        this.messageCode = messageCode;
        this.messageArguments = messageArguments;
    }

    public PlatformMessage(String messageCode, Locale locale, Object[] messageArguments) {
        if (locale != null) {
            language = locale.getLanguage();
            country = locale.getCountry();
        } else {
            LOG.warn("Received empty locale, switching to server default locale.");
            language = Locale.getDefault().getLanguage();
            country = Locale.getDefault().getCountry();
        }
        this.messageCode = messageCode;
        this.messageArguments = messageArguments;
    }

    /**
     * Replaces any arguments given to the constructor; with null arguments MessageFormat leaves
     * placeholders such as {0} in the output.
     */
    public void setArguments(Object[] messageArguments){
        this.messageArguments = messageArguments;
    }

    /**
     * A bad pattern or a code absent from the bundle reaches the outer catch and yields null.
     * Example: pattern "Host {0} is down" with arguments {"h1"} renders "Host h1 is down".
     */
    public String renderMessage() {
        Locale locale = new Locale(language, country);

        String output = null;
        try {
            ResourceBundleUtil messages = null;
            try {
                messages = new ResourceBundleUtil(getBundlePath(), locale, SOURCE_ENCODING);
            } catch (MissingResourceException ex) {
                LOG.error("Missing resource, language: " + locale.getLanguage() + ", country: " + locale.getCountry() +
                                ", message messageCode: " + messageCode + ", exception error: " + ex.getMessage() +
                                ", trying with defaults.");
                return renderMessageWithDefaults();
            }
            // The locale is set before applyPattern so that number and date placeholders in the
            // pattern are formatted for that locale.
            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(locale);
            formatter.applyPattern(messages.getString(messageCode, CHARSET_NAME));
            output = formatter.format(messageArguments);
        } catch (Exception e) {
            LOG.error("Error formatting message, locale: " + locale + ", country: " + country +
                            ", bundle path: " + getBundlePath() + ", message messageCode: " + messageCode, e);
        }
        return output;
    }

    /**
     * Tries the JVM default locale, then the hardcoded en_US; if that bundle is missing too, the
     * exception lands in the outer catch and null is returned.
     */
    public String renderMessageWithDefaults() {
        Locale locale = Locale.getDefault();

        String output = null;
        try {
            ResourceBundleUtil messages = null;
            try {
                messages = new ResourceBundleUtil(getBundlePath(), locale, SOURCE_ENCODING);
            } catch (MissingResourceException ex) {
                LOG.error("Missing resource for this server default language, language: " + locale.getLanguage() +
                                ", country: " + locale.getCountry() + ", message messageCode: " + messageCode +
                                ", exception error: " + ex.getMessage() + ", switching to hardcoded default.");
                locale = new Locale(DEFAULT_LANGUAGE, DEFAULT_COUNTRY);
                messages = new ResourceBundleUtil(getBundlePath(), locale, SOURCE_ENCODING);
            }
            MessageFormat formatter = new MessageFormat("");
            formatter.setLocale(locale);
            formatter.applyPattern(messages.getString(messageCode, CHARSET_NAME));
            output = formatter.format(messageArguments);
        } catch (Exception e) {
            LOG.error("Error formatting message, locale: " + locale + ", country: " + country +
                            ", bundle path: " + getBundlePath() + ", message messageCode: " + messageCode, e);
        }
        return output;
    }

    /**
     * Blank or unparsable input yields the JVM default, while a parsable string with no match
     * yields null from Locale.lookup, which the locale-taking constructors then replace with the
     * default. Example: "fr-CA,en;q=0.5" tries fr-CA, then fr, and returns Locale("fr").
     */
    public static Locale resolveLocale(String userLocale) {
        try {
            if (StringUtils.isBlank(userLocale)) {
                return Locale.getDefault();
            }
            List<Locale.LanguageRange> ranges = Locale.LanguageRange.parse(userLocale);
            return Locale.lookup(ranges, supportedLocales);
        } catch (Exception e) {
            return Locale.getDefault();
        }
    }
}
