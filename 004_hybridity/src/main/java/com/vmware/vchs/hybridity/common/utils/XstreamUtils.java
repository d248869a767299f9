/*
 * Builds XStream instances that refuse every type except an allow list: null, primitives, the
 * named Java classes, the named product classes and the wildcard package patterns. Each of the
 * three lists comes from a getter that reads a JVM system property on every call. When that
 * property is set and non-empty, its comma-separated contents replace the built-in defaults. The
 * two factories differ in the driver they pass to XStream, and only the no-argument one ignores
 * unknown XML elements.
 */
package com.vmware.vchs.hybridity.common.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XstreamUtils {

    private static final Logger logger = LoggerFactory.getLogger(XstreamUtils.class);

    /**
     * Used as a plain split pattern with no trimming, so a property value "a, b" yields " b" with
     * a leading space, which matches no class name.
     */
    static String XSTREAM_SEPARATOR = ",";

    /**
     * Names of the system properties that override the three lists; their values are
     * comma-separated class names or patterns.
     */
    static String XSTREAM_WHITELIST_JAVA_CLASSES_KEY = "xstream.whitelist.javaclasses";
    static String XSTREAM_WHITELIST_HCX_CLASSES_KEY = "xstream.whitelist.hcxclasses";
    static String XSTREAM_WHITELIST_PACKAGES_KEY     = "xstream.whitelist.packages";

    /**
     * Public and mutable. When no property is set, getWhitelistedJavaClasses returns this same
     * array, so changes to its elements show up in every XStream built afterwards.
     */
    public static String[] JAVA_WHITELIST_CLASSES_FOR_XSTREAM = new String[] { "java.io.File",
                                                                               "java.nio.charset.Charset",
                                                                               "java.util.BitSet",
                                                                               "java.lang.Class",
                                                                               "java.lang.Object",
                                                                               "java.lang.StackTraceElement",
                                                                               "java.lang.String",
                                                                               "java.lang.StringBuffer",
                                                                               "java.lang.StringBuilder",
                                                                               "java.net.URI",
                                                                               "java.net.URL",
                                                                               "java.sql.Date",
                                                                               "java.sql.Time",
                                                                               "java.sql.Timestamp",
                                                                               "java.text.DecimalFormatSymbols",
                                                                               "java.time.Duration",
                                                                               "java.time.Instant",
                                                                               "java.time.LocalDate",
                                                                               "java.time.LocalDateTime",
                                                                               "java.time.LocalTime",
                                                                               "java.time.MonthDay",
                                                                               "java.time.OffsetDateTime",
                                                                               "java.time.OffsetTime",
                                                                               "java.time.Period",
                                                                               "java.time.Ser",
                                                                               "java.time.Year",
                                                                               "java.time.YearMonth",
                                                                               "java.time.ZonedDateTime",
                                                                               "java.time.chrono.HijrahDate",
                                                                               "java.time.chrono.JapaneseDate",
                                                                               "java.time.chrono.JapaneseEra",
                                                                               "java.time.chrono.MinguoDate",
                                                                               "java.time.chrono.Ser",
                                                                               "java.time.chrono.ThaiBuddhistDate",
                                                                               "java.time.temporal.ValueRange",
                                                                               "java.time.temporal.WeekFields",
                                                                               "java.util.Currency",
                                                                               "java.util.Date",
                                                                               "java.util.Locale",
                                                                               "java.util.regex.Pattern",
                                                                               "java.util.UUID",
                                                                               "java.util.List",
                                                                               "java.util.ArrayList" };

    /**
     * Exact class names passed to allowTypes, so a nested class or subclass needs its own entry.
     */
    private static String[] HCX_WHITELIST_CLASSES_FOR_XSTREAM =  new String[] { "com.vmware.vchs.hybridity.adapters.nsx.dto.VsmGlobalConfig",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.dto.GlobalInfoDto",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.dto.VsmGlobalConfig",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.error.ErrorXStream",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.error.ErrorCollection",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.dto.GlobalInfoDto",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.dto.VsmGlobalConfig",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.rest.v61x.dto.VirtualWireCreateSpecEx",
                                                                                "com.vmware.vchs.hybridity.adapters.nsx.rest.v61x.dto.VdnSegmentDto"
                                                                              };
    /**
     * Patterns for allowTypesByWildcard, where "**" matches any run of characters including dots.
     * "com.vmware.vshield.**" admits classes in that package and all its subpackages, and
     * "java.util.Collections$**" admits nested classes such as the unmodifiable and synchronized
     * wrappers.
     */
    public static String[] XSTREAM_WHITELISTED_PACKAGES      = new String[] { "com.vmware.vim.binding.**",
                                                                              "com.vmware.vshield.**",
                                                                              "com.vmware.vsmvam.**",
                                                                              "java.util.Collections$**",
                                                                              "java.util.Collections.**",
                                                                              "java.util.Collection.**",
                                                                              "com.vmware.vchs.hybridity.provisioning.schema.**" };

    /**
     * The property replaces the defaults rather than adding to them. With
     * -Dxstream.whitelist.javaclasses=java.lang.String, String is the only class this list allows.
     * An unset or empty property leaves the defaults.
     */
    public static String[] getWhitelistedJavaClasses() {
        String[] whitelistedClasses = JAVA_WHITELIST_CLASSES_FOR_XSTREAM;
        String whitelistClassesFromProperties = System.getProperty(XSTREAM_WHITELIST_JAVA_CLASSES_KEY);
        if (StringUtils.isNotEmpty(whitelistClassesFromProperties)) {
            whitelistedClasses = whitelistClassesFromProperties
                                                             .split(XSTREAM_SEPARATOR);
        }
        return whitelistedClasses;
    }

    /**
     * Same override rule as getWhitelistedJavaClasses, applied to the product class list.
     */
    public static String[] getWhitelistedHcxClasses() {
        String[] whitelistedClasses = HCX_WHITELIST_CLASSES_FOR_XSTREAM;
        String whitelistClassesFromProperties = System.getProperty(XSTREAM_WHITELIST_HCX_CLASSES_KEY);
        if (StringUtils.isNotEmpty(whitelistClassesFromProperties)) {
            whitelistedClasses = whitelistClassesFromProperties
                    .split(XSTREAM_SEPARATOR);
        }
        return whitelistedClasses;
    }

    /**
     * Same override rule, applied to the wildcard package patterns.
     */
    public static String[] getWhitelistedPackages() {
        String[] whitelistedPackages = XSTREAM_WHITELISTED_PACKAGES;
        String whitelistPackagesFromProperties = System
                                                       .getProperty(XSTREAM_WHITELIST_PACKAGES_KEY);
        if (StringUtils.isNotEmpty(whitelistPackagesFromProperties)) {
            whitelistedPackages = whitelistPackagesFromProperties
                                                                 .split(XSTREAM_SEPARATOR);
        }
        return whitelistedPackages;
    }

    /**
     * Creates a new instance on each call, so a changed property affects the next instance but not
     * instances already handed out.
     */
    public static XStream getXstream() {
        XStream xStream = new XStream();
        // Elements with no matching field are skipped instead of failing the read. The StaxDriver
        // overload does not set this, so there an unknown element raises an error.
        xStream.ignoreUnknownElements();
        // Must come before the allows. Adding NoTypePermission.NONE removes all earlier
        // permissions and denies every type, and the calls that follow reopen only the listed
        // ones.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        // Allows the primitive types and their boxed wrappers, such as int and Integer.
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(getWhitelistedJavaClasses());
        xStream.allowTypes(getWhitelistedHcxClasses());
        xStream.allowTypesByWildcard(getWhitelistedPackages());
        return xStream;
    }

    /**
     * Same permission setup as the no-argument factory, but parsing goes through the given
     * StaxDriver and unknown elements are not ignored.
     */
    public static XStream getXstream(StaxDriver streamDriver) {
        XStream xStream = new XStream(streamDriver);
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(getWhitelistedJavaClasses());
        xStream.allowTypes(getWhitelistedHcxClasses());
        xStream.allowTypesByWildcard(getWhitelistedPackages());
        return xStream;
    }
}
