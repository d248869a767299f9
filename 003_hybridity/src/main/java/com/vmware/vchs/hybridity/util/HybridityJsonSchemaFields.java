package com.vmware.vchs.hybridity.util;

/** JSON keys of the stored documents; each constant's name is the key. */
public enum HybridityJsonSchemaFields {
   UUID, applianceConfig, applianceId, config, configUUID, creationDate, creationEnterprise,
   creationOrganization, creationUser, destination, enterprise, isDeleted, isRemoved, lastUpdateEnterprise,
   lastUpdateOrganization, lastUpdateUser, lastUpdated, organization, password, response, rowType, source,
   transactionId, type, userRoles, username, uuid
}
