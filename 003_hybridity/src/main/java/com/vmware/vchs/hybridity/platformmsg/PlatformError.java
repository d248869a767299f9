/*
 * A PlatformMessage whose codes are looked up in the locales.ErrorBundle resource bundle; each
 * constructor passes code, locale and arguments straight through.
 */
package com.vmware.vchs.hybridity.platformmsg;

import java.util.Locale;

public class PlatformError extends PlatformMessage {

    public PlatformError(String errorCode) {
        super(errorCode);
    }

    public PlatformError(String errorCode, Locale locale) {
        super(errorCode, locale);
    }

    public PlatformError(String errorCode, Object[] messageArguments) {
        super(errorCode, messageArguments);
    }

    public PlatformError(String errorCode, Locale locale, Object[] messageArguments) {
        super(errorCode, locale, messageArguments);
    }

    /**
     * renderMessage loads this base name, so error codes must be keys there.
     */
    @Override
    public String getBundlePath() {
        return "locales.ErrorBundle";
    }
}
