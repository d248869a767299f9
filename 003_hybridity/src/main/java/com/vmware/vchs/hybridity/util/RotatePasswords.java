/*
 * Re-encrypts stored configuration passwords. When secrets exist, it initializes the master
 * secret, decrypts every config group into a DecryptPasswords holder, initializes the master
 * secret again, and hands each group to EncryptPasswords to encrypt and write back. A failure
 * anywhere in that sequence is logged and becomes a flag file on disk rather than an exception, so
 * the process ends normally either way.
 */
package com.vmware.vchs.hybridity.util;

import java.io.File;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Decrypts the stored passwords and re-encrypts them with a freshly initialized master secret.
 */
public class RotatePasswords
{

    private static final Logger logger = LoggerFactory.getLogger(SecretsManager.class);

    /**
     * Takes no arguments and does all its work in restoreSecrets, so only an exception from the
     * secrets-existence check reaches the caller.
     */
    public static void main(final String[] args) throws Exception
    {
        restoreSecrets();
    }

    private static void restoreSecrets() throws Exception
    {
        DecryptPasswords decryptPasswords = null;

        // With no stored secrets, the method returns without touching the master secret or the
        // database.
        if (SecretsManager.doesSecretsExist())
        {
            try
            {
                // fetch and decrypt all the configs from DB, then re-encrypt and write them back
                logger.info("Decrypting passwords");
                // The call passing true comes before decryption and the plain call comes before
                // encryption, so all data is read after the first initialization and written after
                // the second.
                KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret, true);
                decryptPasswords = fetchDecryptedConfigsFromDb();
                if (decryptPasswords != null)
                {
                    logger.info("Encrypting passwords");
                    KeyStoreUtil.initializeMasterSecret(KeyStoreUtil.masterSecret);
                    encryptConfigsAndUpdateDb(decryptPasswords);
                    logger.info("Encrypted and updated passwords");
                }
            }
            catch (Exception e)
            {
                logger.error(
                        "Error while rotating config passwords, thus restoring old secrets, {}",
                        e);
                // The exception is not rethrown, so the flag file is the only trace of the failure
                // apart from the log.
                restoreOldSecrets();
            }
        }
    }

    private static void restoreOldSecrets()
    {
        /*
         * Upon failure raise a flag file requesting the old master secrets to be restored.
         */
        try
        {
            // Files.createFile throws if the path already exists, so a flag left by an earlier
            // failed run makes this log an error while the existing flag stays in place.
            Files.createFile(new File(SecretsConstants.RESTORE_OLD_MASTER_SECRET).toPath());
        }
        catch (Exception e)
        {
            logger.error("Error creating file- {} ",
                    SecretsConstants.RESTORE_OLD_MASTER_SECRET, e);
        }
    }

    private static DecryptPasswords fetchDecryptedConfigsFromDb() throws Exception
    {
        return new DecryptPasswords();
    }

    /**
     * Passes each decrypted group from the same holder to its matching encrypt-and-update call; an
     * exception from any one skips the rest and reaches the catch in restoreSecrets.
     */
    private static void encryptConfigsAndUpdateDb(final DecryptPasswords decryptPasswords)
            throws Exception
    {
        EncryptPasswords encryptPasswords = new EncryptPasswords();

        // encrypt and update
        encryptPasswords.encryptAndUpdateApplianceConfig(
                decryptPasswords.getDecryptedApplianceConfigs());
        encryptPasswords.encryptAndUpdateInterconnectAppliance(
                decryptPasswords.getDecryptedInterconnectAppliance());
        encryptPasswords.encryptAndUpdateInterconnectApplianceBackup(
                decryptPasswords.getDecryptedInterconnectApplianceWithBackupRowType());
        encryptPasswords.encryptAndUpdateInterconnectApplianceBackupRecords(
                decryptPasswords.getDecryptedInterconnectApplianceBackupRecords());
        encryptPasswords.encryptAndUpdateDeployedSddcs(
                decryptPasswords.getDecryptedHcxDeployedSddcs());
        encryptPasswords
                .encryptAndUpdateFleetAppliance(decryptPasswords.getDecryptedFleetAppliance());
        encryptPasswords.encryptAndUpdateEndPonintLinks(decryptPasswords.getDecryptedEndpointLink());
        encryptPasswords.encryptAndUpdateInterconnectAplianceCreds(
                decryptPasswords.getDecryptedInterconnectApplianceCreds());
        encryptPasswords.encryptAndUpdateVACConfiguration(
                decryptPasswords.getDecryptedVACConfiguration());
        encryptPasswords.encryptAndUpdateFtpServerConfig(
                decryptPasswords.getDecryptedFtpServerConfig());
        encryptPasswords.encryptAndUpdateBackupScheduleConfig(
                decryptPasswords.getDecryptedBackupScheduleConfig());
        // Called once, after all eleven group calls have run.
        encryptPasswords.runMultipleQueries();
    }
}
