/*
 * Holds fixed file-system paths for keystores, master-secret files and the database, the alias and
 * secret-type names used as lookup keys, and a KeySize enum that maps the numbers 128, 192 and 256
 * to constants with a reverse lookup by number. Every member is a static constant or an enum
 * constant, and the enum's private lookup map is filled only in its static block.
 */
package com.vmware.vchs.hybridity.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the constants shared across appliance management services.
 */
public class SecretsConstants
{
    public static final String SECRETS_KEYSTORE_PATH = "/common/appliance-management/ks/secrets.bcfks";

    public static final String DBENCRYPT_KEYSTORE_PATH = "/common/appliance-management/ks/dbEncrypt.jks";

    public static final String MASTER_SECRET_STORE = "/common/appliance-management/ks/master-secret.json";

    /**
     * Sits beside MASTER_SECRET_STORE in the same directory and differs only by the -bak suffix,
     * the same way SECRETS_KEYSTORE_BACKUP_PATH pairs with SECRETS_KEYSTORE_PATH.
     */
    public static final String MASTER_SECRET_BACKUP_STORE = "/common/appliance-management/ks/master-secret-bak.json";

    /**
     * RotatePasswords creates an empty file at this path when password rotation fails.
     */
    public static final String RESTORE_OLD_MASTER_SECRET = "/common/appliance-management/ks/restore-old-master-secrets";

    public static final String HCX_ENDPOINT_ID_STORE = "/common/location";

    public static final String SECRETS_KEYSTORE_BACKUP_PATH = "/common/appliance-management/ks/secrets-bak.bcfks";

    public static final String CACERTS_BCFKS_PATH = "/usr/lib/jvm/jre/lib/security/cacerts.bcfks";

    public static final String CACERTS_JKS_PATH = "/usr/lib/jvm/jre/lib/security/cacerts";

    public static final String BCF_KEY_STORE = "BCFKS";

    public static final String VSMVAM_DB_FILE = "/common/appliance-management/vsmvam.db";

    public static final String DB_PROPERTIES_FILE = "/common/appliance-management/db.properties";

    public static final int MASTER_SECRETS_VERSION_2 = 2;

    public static class KeyAliases
    {
        public static final String APPLIANCE_CREDENTIAL_ENCRYPTION_KEY_ALIAS = "applianceCredEncKeyAlias";

        public static final String ENDPOINT_CREDNTIAL_ENCRYPTION_KEY_ALIAS = "endpointCredEncKeyAlias";

        public static final String LEGACY_ENCRYPTION_KEY_ALIAS = "legacyEncKeyAlias";

        public static final String APPLIANCE_MANAGEMENT_ENCRYPTION_KEY_ALIAS = "appl-mgmt";
    }

    public static class SecretTypes
    {
        public static final String MASTER_SECRETS_VERSION_KEY = "masterSecretsVersion";

        public static final String KEYSTORE_PASSWORD = "keystorePassword";

        public static final String APPLIANCE_CRED_ENCKEY_ALIAS_PASSWORD = "applianceCredEncKeyAliasPassword";

        public static final String ENDPOINT_CRED_ENCKEY_ALIAS_PASSWORD = "endpointCredEncKeyAliasPassword";

        public static final String CACERTS_KEYSTORE_PASSWORD = "CACertsKeyStorePassword";
    }

    public enum KeySize
    {
        SMALL(128), MEDIUM(192), LARGE(256);

        final int value;

        /**
         * Enum constants are created before a static initializer that follows them runs, so by the
         * time the block below executes, values() already returns all three.
         */
        private static Map<Integer, KeySize> map = new HashMap<>();

        static
        {
            for (KeySize keySize : KeySize.values())
            {
                map.put(keySize.value, keySize);
            }
        }

        private KeySize(final int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * Overloads the built-in valueOf(String) to look up by number: valueOf(192) gives MEDIUM,
         * while valueOf(100) gives null because only the three listed numbers are keys.
         */
        public static KeySize valueOf(final int keySize)
        {
            return map.get(keySize);
        }
    }

    public static final int ITERATION_COUNT = 1000;

}
