/*
 * Constant values shared by other code: file extensions, attachment limits and folder, an MBean
 * name format, an eventing row limit, the set of remote event topics allowed, and names for store
 * and key password entries.
 */
package com.vmware.vchs.hybridity.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Constants {
   public static final String OVF_FILE_EXTENSION = ".ovf";
   public static final String VMDK_FILE_EXTENSION = ".vmdk";

   /**
    * 5 * 1024 * 1024 = 5,242,880 bytes.
    */
   public static final long MAX_ATTACHMENT_SIZE = 5 * 1024 * 1024;
   public static final long MAX_ATTACHMENTS = 25;

   public static final String ATTACHMENT_ROOT_FOLDER = "/common/attachments";

   /**
    * A String.format template: the type fills %s, and the name is appended after "name=".
    */
   public static final String MBEAN_NAME_PREFIX = "com.vmware:type=%s,name=";

   public static final int EVENTING_MAX_ROWS_TO_RETRIEVE_FROM_DB = 30;

   /**
    * Unmodifiable, so add or remove calls throw UnsupportedOperationException; membership checks
    * use exact, case-sensitive string matching.
    */
   public static final Set<String> ALLOWED_REMOTE_EVENT_TOPICS = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList("pmtuEvent",
                     "InterconnectHAEvents",
                     "haGroupObserverEvent",
                     "NetworkStretchEvent",
                     "NSXGlobalConfigChannel",
                     "MobilityTransferEvents",
                     "TransferChaosServiceRemoteEvents",
                     "VmotionServiceRemoteEvents",
                     "ReplicationTransferServiceRemoteEvents",
                     "RAVServiceRemoteEvents",
                     "OSAMServiceRemoteEvents",
                     "SupervisorImportServiceRemoteEvents",
                     "CommonRemoteEventsChannel",
                     "MobilityTag")));

   public static final String SRC_STORE_PASSWORD = "SRC_STORE_PASSWORD";
   public static final String DEST_STORE_PASSWORD = "DEST_STORE_PASSWORD";
   public static final String SRC_KEY_PASSWORD = "SRC_KEY_PASSWORD";
   public static final String DEST_KEY_PASSWORD = "DEST_KEY_PASSWORD";
   public static final String STORE_PASSWORD = "STORE_PASSWORD";
   public static final String KEY_PASSWORD = "KEY_PASSWORD";

}
