/*
 * Wraps one ResourceBundle loaded for a base name and locale and returns its strings re-decoded
 * between two charsets. The constructor throws MissingResourceException when no bundle is found,
 * which PlatformMessage uses to pick its fallback.
 */
package com.vmware.vchs.hybridity.platformmsg;

import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceBundleUtil {

    private static final Logger LOG = LoggerFactory.getLogger(ResourceBundleUtil.class);

    private ResourceBundle bundle;
    private String bundlePath;
    private Locale locale;
    private String sourceEncoding;

    public ResourceBundleUtil(String bundlePath, Locale locale, String sourceEncoding) {
        this.bundlePath = bundlePath;
        this.locale = locale;
        this.sourceEncoding = sourceEncoding;
        this.bundle = ResourceBundle.getBundle(bundlePath, locale);
    }

    /**
     * The value's bytes in sourceEncoding are decoded as charsetName. A missing key throws from
     * bundle.getString before the try, and an unknown charset is logged and the raw value
     * returned.
     */
    public String getString(String key, String charsetName) {
        String value = bundle.getString(key);
        try {
            return new String(value.getBytes(sourceEncoding), charsetName);
        } catch (Exception e) {
            LOG.error("ResourceBundle getString failed. bundle path: " + bundlePath + ", language: " + locale.getLanguage() +
                            ", country: " + locale.getCountry() + ", charsetName: " + charsetName + ", sourceEncoding: " + sourceEncoding +
                            ", key: " + key + ", string: " + value + " ", e);
            return value;
        }
    }

}
