/*
 * A PlatformMessage whose codes are looked up in the locales.MessageBundle resource bundle; each
 * constructor passes code, locale and arguments straight through.
 */
package com.vmware.vchs.hybridity.platformmsg;

import java.util.Locale;

public class PlatformInfo extends PlatformMessage {

    public PlatformInfo(String messageCode) {
        super(messageCode);
    }

    /**
     * renderMessage loads this base name, so message codes must be keys there.
     */
    @Override
    public String getBundlePath() {
        return "locales.MessageBundle";
    }

    public PlatformInfo(String messageCode, Locale locale) {
        super(messageCode, locale);
    }

    public PlatformInfo(String messageCode, Object[] messageArguments) {
        super(messageCode, messageArguments);
    }

    public PlatformInfo(String messageCode, Locale locale, Object[] messageArguments) {
        super(messageCode, locale, messageArguments);
    }

}
