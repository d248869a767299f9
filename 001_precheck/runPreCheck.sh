#!/bin/sh
# Starts the upgrade precheck with its classpath: runPreCheck.sh '<payload JSON>'. Needs the build
# (mvn package) and the appliance's security settings (stubs/setup-appliance.sh); JAVA_OPTS is
# passed to the JVM.
d=$(cd "$(dirname "$0")" && pwd)
exec java -Djava.security.properties=/usr/lib/jvm/jre/lib/security/java.security -Djavax.net.ssl.trustStoreType=PKCS12 $JAVA_OPTS -cp "$d/target/classes:$(cat "$d/target/classpath.txt")" com.vmware.hybridity.upgrade.precheck.HcxUpgradePrecheckApplication "$@"
