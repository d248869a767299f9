/*
 * Holds the workflow intent names that the precheck validators turn into strings for the
 * in-progress count script. The checks shown use only each constant's name(), never its ordinal,
 * so renaming a constant changes what they send while reordering does not.
 */
package com.vmware.hybridity.upgrade.precheck.impl;

public class InterconnectConstants {
    /**
     * HAGroupStatusCheck, MONStatusCheck and NetworkExtendUnextendCheck each pick a subset of
     * these; constants none of them reference, such as CREATE_SERVICE_MESH, take no part in those
     * checks.
     */
    public enum Intent {
        CREATE_SERVICE_MESH,
        MODIFY_SERVICE_MESH,
        DELETE_SERVICE_MESH,
        PREVIEW_SERVICE_MESH,
        GENERATE_DIFF_SERVICE_MESH,
        DIAGNOSE_SERVICE_MESH,
        CREATE_COMPUTE_PROFILE,
        MODIFY_COMPUTE_PROFILE,
        DELETE_COMPUTE_PROFILE,
        PREVIEW_COMPUTE_PROFILE,
        REDEPLOY_APPLIANCE,
        FORCESYNC_APPLIANCE,
        UPDATE_SETTINGS_APPLIANCE,
        DELETE_APPLIANCE,
        UPGRADE_APPLIANCE,
        ROTATE_PASSWORDS_APPLIANCE,
        REDEPLOY_IX_WANOPT_APPLIANCE,
        DIAGNOSE_APPLIANCE,
        FLEET_UPGRADE,
        GATEWAY_CONFIG_UPDATE,
        MODIFY_PR_VMS,
        CONFIGURE_PBR_NSXT,
        CREATE_HA_GROUP,
        DELETE_HA_GROUP,
        REDEPLOY_HA_GROUP,
        RECOVER_HA_GROUP,
        FORCE_FAILOVER_HA_GROUP,
        EXTEND_NETWORK,
        EXTEND_NETWORK_HA_GROUP,
        FORCE_SYNC_HA_GROUP,
        UPGRADE_HA_GROUP,
        HANDLE_HA_LICENSE_EVENT,
        UNEXTEND_NETWORK,
        UNEXTEND_NETWORK_HA_GROUP,
        ENABLE_MON_HA_GROUP,
        DISABLE_MON_HA_GROUP,
        ENABLE_MON,
        DISABLE_MON,
        ON_DEMAND_UNDERLAY
    }
}
