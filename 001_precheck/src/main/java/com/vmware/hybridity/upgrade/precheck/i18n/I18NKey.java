/*
 * Holds the lookup keys for the precheck messages as string constants, grouped by check, with each
 * group split into outcome texts such as error, warning or success, plus the impact and remedy
 * texts that go with them. I18nUtil.getLocalizedMessage takes one of these keys and resolves it
 * against the default bundle loaded for the system locale. Once initialize has been given a
 * non-null locale, it also resolves the key against that bundle, and it returns both texts in a
 * LocalizedMessage. A key with no bundle entry is logged and returned as its own text, so a typo
 * shows up as a raw dotted key rather than as an exception.
 */
package com.vmware.hybridity.upgrade.precheck.i18n;

/**
 * I18N keys provide support for localization.
 */
public final class I18NKey {

    /**
     * Three failure keys share the remedy and impact keys below, so input, catalog and run
     * failures all get the same follow-up text. These are compile-time constant strings, so javac
     * copies each value into every class that uses it, and changing a value means rebuilding those
     * classes too.
     */
    public static final String INTERNAL_ERROR_UNABLE_TO_READ_INPUT_KEY = "precheck.input.read.error";
    public static final String INTERNAL_ERROR_UNABLE_TO_READ_CATALOG_KEY = "precheck.catalog.read.error";
    public static final String INTERNAL_ERROR_UNABLE_TO_RUN_PRECHECK_KEY = "precheck.run.error";
    public static final String INTERNAL_ERROR_REMEDY_KEY = "precheck.internal.error.remedy";
    public static final String INTERNAL_ERROR_IMPACT_KEY = "precheck.internal.error.impact";

    /**
     * The storage check has three outcomes here, not sufficient, sufficient and unreadable, each
     * with its own texts. Lookup uses the string value, not the constant name. Renaming a constant
     * is therefore harmless, while editing a value makes getTranslatedMessage log a
     * MissingResourceException and display the dotted key itself.
     */
    public static final String STORAGE_NOT_SUFFICIENT_ERROR_KEY = "precheck.storage.error";
    public static final String STORAGE_NOT_SUFFICIENT_REMEDY_KEY = "precheck.storage.remedy";
    public static final String STORAGE_NOT_SUFFICIENT_IMPACT_KEY = "precheck.storage.impact";
    public static final String STORAGE_SUFFICIENT_SUCCESS_KEY = "precheck.storage.success";
    public static final String STORAGE_UNABLE_TO_READ_KEY = "precheck.storage.notreadable.error";
    /**
     * The value ends in .remedy, so this is the remedy text for the unreadable outcome; like the
     * line below, it has no _KEY suffix.
     */
    public static final String STORAGE_MANUALLY_VERIFY = "precheck.storage.manually.verify.remedy";
    public static final String STORAGE_UNABLE_TO_READ_IMPACT = "precheck.storage.notreadable.impact";

    /**
     * The user permission group follows the error, impact, remedy, success pattern. Its names drop
     * the _KEY suffix, which has no effect on lookup because only the values are resolved.
     */
    public static final String USER_PERMISSION_ERROR = "precheck.user.permission.error";
    public static final String USER_PERMISSION_IMPACT = "precheck.user.permission.impact";
    public static final String USER_PERMISSION_REMEDY = "precheck.user.permission.remedy";
    public static final String USER_PERMISSION_SUCCESS = "precheck.user.permission.success";
    
    /**
     * Migration status uses the same four outcome kinds as the user permission group, declared in
     * a different order, which has no effect on lookup.
     */
    public static final String MIGRATION_STATUS_ERROR_KEY = "precheck.migration.status.error";
    public static final String MIGRATION_STATUS_IMPACT_KEY = "precheck.migration.status.impact";
    public static final String MIGRATION_STATUS_SUCCESS_KEY = "precheck.migration.status.success";
    public static final String MIGRATION_STATUS_REMEDY_KEY = "precheck.migration.status.remedy";

    /**
     * Five backup server problems are defined, each with its own remedy key, but only one impact
     * key and one success key follow. Going by its value, the not-configured case is a warning;
     * the other four are errors.
     */
    public static final String BACKUP_SERVER_NOT_CONFIGURED = "precheck.backup.server.not.configured.warning";
    public static final String BACKUP_SERVER_NOT_CONFIGURED_REMEDY = "precheck.backup.server.not.configured.remedy";
    public static final String BACKUP_SERVER_NETWORK_ERROR = "precheck.backup.server.network.error";
    public static final String BACKUP_SERVER_NETWORK_REMEDY = "precheck.backup.server.network.remedy";
    public static final String BACKUP_SERVER_USER_AUTHENTICATION_ERROR = "precheck.backup.server.user.authentication.error";
    public static final String BACKUP_SERVER_USER_AUTHENTICATION_REMEDY = "precheck.backup.server.user.authentication.remedy";
    public static final String BACKUP_SERVER_REACHABILITY_ERROR = "precheck.backup.server.reachability.error";
    public static final String BACKUP_SERVER_REACHABILITY_REMEDY = "precheck.backup.server.reachability.remedy";
    public static final String BACKUP_SERVER_PERMISSION_ERROR = "precheck.backup.server.permission.error";
    public static final String BACKUP_SERVER_PERMISSION_REMEDY = "precheck.backup.server.permission.remedy";

    public static final String BACKUP_SERVER_REACHABILITY_IMPACT = "precheck.backup.server.reachability.impact";
    public static final String BACKUP_SERVER_REACHABILITY_SUCCESS = "precheck.backup.server.reachability.success";

    /**
     * The postflight dataplane group has both a warning and an error outcome. Its error value ends
     * in .internal.error, unlike the warning.
     */
    public static final String DATAPLANE_CONNECTIVITY_POSTFLIGHT_SUCCESS = "precheck.postflight.dataplane.connectivity.success";
    public static final String DATAPLANE_CONNECTIVITY_POSTFLIGHT_WARNING = "precheck.postflight.dataplane.connectivity.warning";
    public static final String DATAPLANE_CONNECTIVITY_POSTFLIGHT_IMPACT = "precheck.postflight.dataplane.connectivity.impact";
    public static final String DATAPLANE_CONNECTIVITY_POSTFLIGHT_REMEDY = "precheck.postflight.dataplane.connectivity.remedy";
    public static final String DATAPLANE_CONNECTIVITY_POSTFLIGHT_ERROR = "precheck.postflight.dataplane.connectivity.internal.error";

    /**
     * The NSX postflight keys mirror the dataplane set one for one and differ only in the nsx
     * segment of each value.
     */
    public static final String NSX_CONNECTIVITY_POSTFLIGHT_SUCCESS = "precheck.postflight.nsx.connectivity.success";
    public static final String NSX_CONNECTIVITY_POSTFLIGHT_WARNING = "precheck.postflight.nsx.connectivity.warning";
    public static final String NSX_CONNECTIVITY_POSTFLIGHT_IMPACT = "precheck.postflight.nsx.connectivity.impact";
    public static final String NSX_CONNECTIVITY_POSTFLIGHT_REMEDY = "precheck.postflight.nsx.connectivity.remedy";
    public static final String NSX_CONNECTIVITY_POSTFLIGHT_ERROR = "precheck.postflight.nsx.connectivity.internal.error";

    /**
     * The vc postflight group has no warning key, so the internal error is its only non-success
     * text.
     */
    public static final String VC_CONNECTIVITY_POSTFLIGHT_SUCCESS = "precheck.postflight.vc.connectivity.success";
    public static final String VC_CONNECTIVITY_POSTFLIGHT_IMPACT = "precheck.postflight.vc.connectivity.impact";
    public static final String VC_CONNECTIVITY_POSTFLIGHT_REMEDY = "precheck.postflight.vc.connectivity.remedy";
    public static final String VC_CONNECTIVITY_POSTFLIGHT_ERROR = "precheck.postflight.vc.connectivity.internal.error";
    
    /**
     * These two conditions have only success texts; no matching error, impact or remedy keys are
     * declared.
     */
    public static final String NO_SERVICE_MESH_DEPLOYED = "precheck.no.service.mesh.deployed.success";
    public static final String NOT_SITE_PAIRED_WITH_MANAGER = "precheck.not.site.paired.with.manager.success";

    /**
     * Six compatibility groups follow, one for each pairing of peer, dataplane or peer dataplane
     * with the current or target version. Each group has warning, impact, remedy and success keys
     * and no error key, so with these keys a failed compatibility check is worded as a warning.
     */
    public static final String PEER_COMPATCHECK_CURRENT_VERSION_WARNING = "precheck.peer.compatcheck.with.current.hcx.version.warning";
    public static final String PEER_COMPATCHECK_CURRENT_VERSION_IMPACT = "precheck.peer.compatcheck.with.current.hcx.version.impact";
    public static final String PEER_COMPATCHECK_CURRENT_VERSION_REMEDY = "precheck.peer.compatcheck.with.current.hcx.version.remedy";
    public static final String PEER_COMPATCHECK_CURRENT_VERSION_SUCCESS = "precheck.peer.compatcheck.with.current.hcx.version.success";

    public static final String DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_WARNING = "precheck.dataplane.compatcheck.with.current.hcx.version.warning";
    public static final String DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_IMPACT = "precheck.dataplane.compatcheck.with.current.hcx.version.impact";
    public static final String DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_REMEDY = "precheck.dataplane.compatcheck.with.current.hcx.version.remedy";
    public static final String DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_SUCCESS = "precheck.dataplane.compatcheck.with.current.hcx.version.success";

    /**
     * The target version groups repeat the current version layout, with target in place of current
     * in each value.
     */
    public static final String PEER_COMPATCHECK_TARGET_VERSION_WARNING = "precheck.peer.compatcheck.with.target.hcx.version.warning";
    public static final String PEER_COMPATCHECK_TARGET_VERSION_IMPACT = "precheck.peer.compatcheck.with.target.hcx.version.impact";
    public static final String PEER_COMPATCHECK_TARGET_VERSION_REMEDY = "precheck.peer.compatcheck.with.target.hcx.version.remedy";
    public static final String PEER_COMPATCHECK_TARGET_VERSION_SUCCESS = "precheck.peer.compatcheck.with.target.hcx.version.success";

    public static final String DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_WARNING = "precheck.dataplane.compatcheck.with.target.hcx.version.warning";
    public static final String DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_IMPACT = "precheck.dataplane.compatcheck.with.target.hcx.version.impact";
    public static final String DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_REMEDY = "precheck.dataplane.compatcheck.with.target.hcx.version.remedy";
    public static final String DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_SUCCESS = "precheck.dataplane.compatcheck.with.target.hcx.version.success";

    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_WARNING = "precheck.peer.dataplane.compatcheck.with.current.hcx.version.warning";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_IMPACT = "precheck.peer.dataplane.compatcheck.with.current.hcx.version.impact";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_REMEDY = "precheck.peer.dataplane.compatcheck.with.current.hcx.version.remedy";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_CURRENT_HCX_VERSION_SUCCESS = "precheck.peer.dataplane.compatcheck.with.current.hcx.version.success";

    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_WARNING = "precheck.peer.dataplane.compatcheck.with.target.hcx.version.warning";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_IMPACT = "precheck.peer.dataplane.compatcheck.with.target.hcx.version.impact";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_REMEDY = "precheck.peer.dataplane.compatcheck.with.target.hcx.version.remedy";
    public static final String PEER_DATAPLANE_COMPATCHECK_WITH_TARGET_HCX_VERSION_SUCCESS = "precheck.peer.dataplane.compatcheck.with.target.hcx.version.success";

    /**
     * The download appliance check has one success key and four separate error keys: untrusted
     * certificate, expired certificate, unreachable and not configured.
     */
    public static final String DOWNLOAD_APPLIANCE_REACHABILITY_SUCCESS = "precheck.download.appliance.reachability.success";
    public static final String DOWNLOAD_APPLIANCE_UNTRUSTED_CERT_ERROR = "precheck.download.appliance.untrusted.cert.error";
    public static final String DOWNLOAD_APPLIANCE_EXPIRE_CERT_ERROR = "precheck.download.appliance.expire.cert.error";
    public static final String DOWNLOAD_APPLIANCE_UNREACHABILITY_ERROR = "precheck.download.appliance.unreachability.error";
    public static final String DOWNLOAD_APPLIANCE_NOTCONFIGURED_ERROR = "precheck.download.appliance.notconfigured.error";

    /**
     * Four numbered remedies and a single impact are shared by those errors; nothing in this class
     * ties a remedy number to a particular error.
     */
    public static final String DOWNLOAD_APPLIANCE_REMEDY_1 = "precheck.download.appliance.remedy_1";
    public static final String DOWNLOAD_APPLIANCE_REMEDY_2 = "precheck.download.appliance.remedy_2";
    public static final String DOWNLOAD_APPLIANCE_REMEDY_3 = "precheck.download.appliance.remedy_3";
    public static final String DOWNLOAD_APPLIANCE_REMEDY_4 = "precheck.download.appliance.remedy_4";
    public static final String DOWNLOAD_APPLIANCE_IMPACT = "precheck.download.appliance.impact";

    /**
     * From here on, each status group lists its keys in error, success, impact, remedy order.
     */
    public static final String NETWORK_EXTEND_UNEXTEND_CHECK_ERROR = "precheck.network.extend.unextend.check.error";
    public static final String NETWORK_EXTEND_UNEXTEND_CHECK_SUCCESS = "precheck.network.extend.unextend.check.success";
    public static final String NETWORK_EXTEND_UNEXTEND_CHECK_IMPACT = "precheck.network.extend.unextend.check.impact";
    public static final String NETWORK_EXTEND_UNEXTEND_CHECK_REMEDY = "precheck.network.extend.unextend.check.remedy";

    public static final String SERVICE_MESH_STATUS_ERROR = "precheck.service.mesh.status.error";
    public static final String SERVICE_MESH_STATUS_SUCCESS = "precheck.service.mesh.status.success";
    public static final String SERVICE_MESH_STATUS_IMPACT = "precheck.service.mesh.status.impact";
    public static final String SERVICE_MESH_STATUS_REMEDY = "precheck.service.mesh.status.remedy";

    public static final String APPLIANCES_STATUS_ERROR = "precheck.appliances.status.error";
    public static final String APPLIANCES_STATUS_SUCCESS = "precheck.appliances.status.success";
    public static final String APPLIANCES_STATUS_IMPACT = "precheck.appliances.status.impact";
    public static final String APPLIANCES_STATUS_REMEDY = "precheck.appliances.status.remedy";

    public static final String HA_GROUP_STATUS_ERROR = "precheck.ha.group.status.error";
    public static final String HA_GROUP_STATUS_SUCCESS = "precheck.ha.group.status.success";
    public static final String HA_GROUP_STATUS_IMPACT = "precheck.ha.group.status.impact";
    public static final String HA_GROUP_STATUS_REMEDY = "precheck.ha.group.status.remedy";

    public static final String MON_STATUS_ERROR = "precheck.mon.status.error";
    public static final String MON_STATUS_SUCCESS = "precheck.mon.status.success";
    public static final String MON_STATUS_IMPACT = "precheck.mon.status.impact";
    public static final String MON_STATUS_REMEDY = "precheck.mon.status.remedy";

    /**
     * The PR_VM keys list remedy before impact, the reverse of the groups above; order inside a
     * group has no effect on lookup.
     */
    public static final String PR_VM_ERROR = "precheck.pr.vm.error";
    public static final String PR_VM_SUCCESS = "precheck.pr.vm.success";
    public static final String PR_VM_REMEDY = "precheck.pr.vm.remedy";
    public static final String PR_VM_IMPACT = "precheck.pr.vm.impact";

    /**
     * This group has a warning rather than an error as its non-success outcome, unlike the plain
     * MON_STATUS group.
     */
    public static final String MON_STATUS_ON_EXTENDED_NETWORK_WARNING = "precheck.mon.status.on.extended.network.warning";
    public static final String MON_STATUS_ON_EXTENDED_NETWORK_IMPACT = "precheck.mon.status.on.extended.network.impact";
    public static final String MON_STATUS_ON_EXTENDED_NETWORK_REMEDY = "precheck.mon.status.on.extended.network.remedy";
    public static final String MON_STATUS_ON_EXTENDED_NETWORK_SUCCESS = "precheck.mon.status.on.extended.network.success";

    /**
     * The only constructor is private and the class is final, so no instance or subclass can be
     * created outside this class.
     */
    private I18NKey() {
    }
}
