#!/bin/sh
# Starts the upgrade precheck with its classpath: runPreCheck.sh '<payload JSON>'. Needs the build
# (mvn package); JAVA_OPTS is passed to the JVM.
d=$(cd "$(dirname "$0")" && pwd)
exec java $JAVA_OPTS -cp "$d/target/classes:$d/target/lib/*" com.vmware.hybridity.upgrade.precheck.HcxUpgradePrecheckApplication "$@"
