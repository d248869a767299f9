/*
 * Answers questions about the running appliance from three sources: the "vchsApplication" config
 * for appliance, installer and variant type, the ApplianceConfig table through PostgresAdapter for
 * the activation type, and a version properties file for build number, version string and release
 * code. Each value is cached in a static field and loaded lazily by its getter on first read. The
 * loaders are synchronized on the class, so concurrent first reads do not load twice at once.
 * getSectionConfig and getHCXNode also serve as general database lookups for other callers.
 */
package com.vmware.vchs.hybridity.container;

import com.vmware.vchs.hybridity.adapters.postgresdb.PostgresAdapter;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.QueryBuilder;
import com.vmware.vchs.hybridity.adapters.postgresdb.querybuilder.Statement;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Class providing APIs to identify the type of appliance and its activation type and version.
 */
public class GetThisApplianceType {
    /**
     * isActivationTypeStandalone compares the stored string against these names ignoring case.
     */
    public enum ACTIVATION_TYPE_ENUM {
        HCX, STANDALONE, STANDALONE_DISCONNECTED, STANDALONE_CONNECTED
    };

    public static final class ApplianceType {
        public static final String       HCM          = "hcm";
        public static final String       NSP          = "nsp";
        public static final String       HCX          = "hcx";
        public static final String       HCX_DEPLOYER = "hcx-deployer";
        public static final String       NFV          = "nfv";
    }

    public static final class ApplianceInstallerType {
        public static final String       HCX_SWMGR    = "hcx-swmgr";
    }

    public static final class ApplianceHCXVariantType {
        public static final String       HCXPLUS_HCM_VARIANT    = "hcxplus-hcm";
        public static final String       HCXPLUS_NSP_VARIANT    = "hcxplus-nsp";
    }

    private final static Logger      LOG                = LoggerFactory.getLogger(GetThisApplianceType.class);

    private static final String      VERSION_FILE_PATH  = "/common/versions/version.properties";
    private static final String      INSTALLATION_PROPS = "/etc/hybridity/installation.properties";

    /**
     * The empty string marks "not loaded yet"; getActivationType triggers a load only while it is
     * empty.
     */
    private static volatile String   ACTIVATION_TYPE    = "";

    /**
     * Stays null until loadApplianceInfo succeeds, so every getter call retries the load while the
     * config is missing or unreadable.
     */
    private static volatile String   applianceType      = null;
    private static volatile String   installerType      = null;
    private static volatile String   applianceHCXVariant = null;
    private static String            buildNumber        = null;
    private static String            version            = null;
    private static Integer           releaseCodeNumber  = null;
    /**
     * Once true, loadVersionInfo leaves every cached version field alone unless asked to force a
     * reload.
     */
    private static boolean           versionLoaded      = false;
    /**
     * Loaded in place; a second load adds or replaces keys but keeps any key the file no longer
     * has.
     */
    private final static Properties properties         = new Properties();

    /**
     * Get the vCHS application type.
     * @return one of ApplianceType.HCM, ApplianceType.NSP,...
     */
    public static String getApplianceType() {
        // A successful load sets this with getString, which throws when the key is absent, so
        // after a load it is either non-blank or the load failed and will be retried on the next
        // call.
        if (StringUtils.isBlank(applianceType)) {
            loadApplianceInfo();
        }
        return applianceType;
    }

    /**
     * Get the vCHS Installer type.
     * @return one of ApplianceInstallerType.HCX_SWMGR,...
     */
    public static String getInstallerType() {
        // optString yields an empty string for an absent key, so after any successful load this is
        // non-null and no further reload happens.
        if (null == installerType) {
            loadApplianceInfo();
        }
        return installerType;
    }

    /**
     * @return activationType.
     */
    public static String getActivationType() {
        if (StringUtils.isEmpty(ACTIVATION_TYPE)) {
            // The load result is returned directly so a caller never sees the empty "not loaded"
            // marker.
            return loadActivationType();
        }
        return ACTIVATION_TYPE;
    }

    /**
     * Forces a fresh database read and replaces the cached value even when one is already present.
     */
    public static void reloadActivationType() {
        loadActivationType();
    }

    /**
     * HCX is assigned first, so a query failure or a missing section leaves HCX. getSectionConfig
     * returns an empty object in both cases, which is why length is checked. ACTIVATION_TYPE is
     * set once, at the end, so readers never see the HCX default in between.
     */
    private static synchronized String loadActivationType() {
        //By default we set it as "hcx" if query return empty
        String activationType = ApplianceType.HCX;

        try {
            JSONObject modesConfig = getSectionConfig("activation_mode");
            if (modesConfig.length() != 0) {
                // A section that exists but has no activationType key also falls back to HCX
                // through the optString default.
                activationType = modesConfig.optString("activationType", ApplianceType.HCX);
            }
        } catch (Exception ex) {
            LOG.error("Error in loading activation type from DB", ex);
        }

        ACTIVATION_TYPE = activationType;
        return ACTIVATION_TYPE;
    }

    /**
     * @return true if is standalone mode : STANDALONE_DISCONNECTED, STANDALONE_CONNECTED, or STANDALONE
     */
    public static boolean isActivationTypeStandalone() {
        // May trigger the database load if no activation type is cached yet.
        String activationType = getActivationType();

        // For example, a stored "standalone_connected" matches STANDALONE_CONNECTED ignoring case
        // and gives true, while "hcx" gives false.
        if (ACTIVATION_TYPE_ENUM.STANDALONE_DISCONNECTED.toString().equalsIgnoreCase(activationType)
            || ACTIVATION_TYPE_ENUM.STANDALONE_CONNECTED.toString().equalsIgnoreCase(activationType)
            || ACTIVATION_TYPE_ENUM.STANDALONE.toString().equalsIgnoreCase(activationType)) {
            return true;
        }

        return false;
    }

    /**
     * Get the vCHS HCX Variant.
     * @return one of ApplianceHCXVariantType.HCXPLUS_HCM_VARIANT,...
     */
    public static String getApplianceHCXVariant() {
        if (null == applianceHCXVariant) {
            loadApplianceInfo();
        }
        return applianceHCXVariant;
    }

    /**
     * applianceType is read first with getString, so when that key is missing the exception is
     * logged and all three fields keep their previous values. A null config only logs a warning
     * and returns, leaving the fields unset for a later retry.
     */
    private static synchronized void loadApplianceInfo() {
        final String config = "vchsApplication";
        try {
            String results = FileConfigLoader.getInstance().getConfig(config);
            if (results == null) {
                LOG.warn(config + " config not found, appliance type unavailable");
                return;
            }
            JSONObject resultsJson = new JSONObject(results);
            applianceType = resultsJson.getString("applianceType");
            installerType = resultsJson.optString("installerType");
            applianceHCXVariant = resultsJson.optString("applianceHCXVariant");
        } catch (Exception e) {
            LOG.error("Failed to get appliance type. ", e);
        }
    }

    /**
     * These getters are synchronized because loadVersionInfo is not, which keeps the null check
     * and the load together as one step.
     */
    public synchronized static String getBuildNumber() {
        if (buildNumber == null) {
            loadVersionInfo(false);
        }
        return buildNumber;
    }

    public synchronized static String getVersion() {
        if (version == null) {
            loadVersionInfo(false);
        }
        return version;
    }

    public synchronized static int getReleaseCodeNumber() {
        if (releaseCodeNumber == null) {
            loadVersionInfo(false);
        }
        // loadVersionInfo always assigns releaseCodeNumber, either the parsed value or 0, before
        // it sets versionLoaded, so the unboxing here has a value once that load completes.
        return releaseCodeNumber;
    }

    /**
     * An unreadable file is only logged, and the defaults below still fill every field; with no
     * file at all the version becomes "1.0.0.0.buildNumberNotAvailable".
     */
    private static Properties loadVersionInfo(boolean force) {
        if (!versionLoaded || force) {
            try (InputStream istream = new FileInputStream(VERSION_FILE_PATH)) {
                properties.load(istream);
            } catch (Exception e) {
                LOG.error(e.getMessage());
            }
            buildNumber = properties.getProperty("em.buildNumber");
            if (buildNumber == null) {
                buildNumber = "buildNumberNotAvailable";
                // Written back so the Properties returned to callers carry the same fallback value
                // as the buildNumber field.
                properties.setProperty("em.buildNumber", buildNumber);
            }
            String maintenanceVersion;
            String patchVersion;
            // if the maintenance property is not present, the patch property is used as maintenance version and patch is zero
            if (!properties.containsKey("em.marketingMaintenanceVersion")) {
                LOG.info("could not retrieve the maintenance version from the version properties file");
                // For example, major 4, minor 8, patch 3, no maintenance key and build 123 give
                // "4.8.3.0.123".
                maintenanceVersion = properties.getProperty("em.marketingPatchVersion", "0");
                patchVersion = "0";
            } else {
                maintenanceVersion = properties.getProperty("em.marketingMaintenanceVersion", "0");
                patchVersion = properties.getProperty("em.marketingPatchVersion", "0");
            }
            version =
                      properties.getProperty("em.marketingMajorVersion", "1") + "."
                          + properties.getProperty("em.marketingMinorVersion", "0") + "." + maintenanceVersion + "."
                          + patchVersion + "." + buildNumber;
            String releaseCodeNumberStr = properties.getProperty("hcx.releaseCodeNumber", "0");
            // isNumeric is false for an empty string or a leading minus sign, so those become 0. A
            // digit string beyond the int range passes this check, and parseInt then throws
            // NumberFormatException.
            if (StringUtils.isNumeric(releaseCodeNumberStr)) {
                releaseCodeNumber = Integer.parseInt(releaseCodeNumberStr);
            } else {
                releaseCodeNumber = 0;
            }
            versionLoaded = true;
        }
        return properties;
    }

    /**
     * Selects the config and section columns from ApplianceConfig for rows whose section equals
     * the argument, passed as a bound value in whereMap. It returns the config object of the first
     * row, or an empty JSONObject when the result is null, has no rows, or any exception occurs,
     * so callers cannot tell those cases apart.
     */
    public static JSONObject getSectionConfig(String section) {
        try {
            Map<String, String> aliasMap = new HashMap<>();
            aliasMap.put("config", "config");
            aliasMap.put("section", "section");
            Map<String, String> whereMap = new HashMap<>();
            whereMap.put("section", section);

            Statement selectStatement =
                                    QueryBuilder.select(aliasMap).from("ApplianceConfig")
                                        .where(QueryBuilder.eq("section"));
            JSONObject results =
                               PostgresAdapter.runQuery(selectStatement, whereMap,
                                                        PostgresAdapter.ADMIN_USER_CONTEXT);

            if (results != null && results.getInt("rowCount") != 0) {
                JSONArray rows = results.optJSONArray("rows");
                // If several rows share the section, only the first one returned is used.
                JSONObject result = rows.getJSONObject(0);
                return result.getJSONObject("config");
            } else {
                LOG.error("ApplianceConfig section for telemetry not found.");
            }
        } catch (Exception e) {
            LOG.error("Exception while getting ApplianceConfig section " + section, e);
        }
        return new JSONObject();
    }
    
    /**
     * First asks for hybridityManager endpoint links whose applianceType is hcx; if none exist, it
     * repeats the query without applianceType but requiring isActivation to be true. It returns
     * the first row found or null, and exceptions from the adapter propagate to the caller.
     */
    public static JSONObject getHCXNode() throws Exception {
        /*
         * select * from endpointLink where data ->> 'type'='hybridityManager' and data ->> 'applianceType'='hcx'
         */
        Map<String, Object> hcxNodeQueryParams = new HashMap<String, Object>();
        hcxNodeQueryParams.put("COLLECTION", "endpointLink");
        hcxNodeQueryParams.put("type", "hybridityManager");
        hcxNodeQueryParams.put("applianceType", ApplianceType.HCX);
        hcxNodeQueryParams.put("SKIP", 0);
        // SKIP 0 and LIMIT Integer.MAX_VALUE request every matching row, although only the first
        // is used.
        hcxNodeQueryParams.put("LIMIT", Integer.MAX_VALUE);
        JSONObject result = PostgresAdapter.runPostgresqlFunction("endpointLink_getAllNodesByType",
                hcxNodeQueryParams, PostgresAdapter.ADMIN_USER_CONTEXT);
        if(result.getInt("rowCount") <= 0) {
            // fall back to the node flagged as activation node
            hcxNodeQueryParams.remove("applianceType");
            hcxNodeQueryParams.put("isActivation", true);
            result = PostgresAdapter.runPostgresqlFunction("endpointLink_getAllNodesByType",
                    hcxNodeQueryParams, PostgresAdapter.ADMIN_USER_CONTEXT);
            if(result.getInt("rowCount") <= 0) {
                return null;
            } else {
                return result.getJSONArray("rows").getJSONObject(0);
            }
        } else {
            return result.getJSONArray("rows").getJSONObject(0);
        }
    }

}
