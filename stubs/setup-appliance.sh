#!/bin/bash
# Stand-in for the appliance host: makes on this machine (as root) the folders and files that the
# code expects to find on an appliance. It is a stand-in, not the appliance itself.
set -e
mkdir -p /common/versions /common/logs/upgrade /common/upgrade /common/appliance-management/ks
[ -s /common/location ] || cat /proc/sys/kernel/random/uuid | tr -d '\n' > /common/location
[ -f /common/versions/version.properties ] || cat > /common/versions/version.properties <<'PROPS'
em.marketingMajorVersion=4
em.marketingMinorVersion=3
em.marketingMaintenanceVersion=0
em.marketingPatchVersion=0
em.buildNumber=1
hcx.releaseCodeNumber=0
PROPS
getent group hcx >/dev/null || groupadd hcx
# The appliance's JRE, as far as the code reads it: its trust store (a copy of this JDK's, never
# the JDK's own), the Bouncy Castle FIPS jar, and security settings that register the BC FIPS
# providers and make BCFKS the keystore type. Every command runs with
#   -Djava.security.properties=/usr/lib/jvm/jre/lib/security/java.security
JRE_SEC=/usr/lib/jvm/jre/lib/security
mkdir -p $JRE_SEC /opt/vmware/third-party
JDK_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
[ -f $JRE_SEC/cacerts ] || [ -f $JRE_SEC/cacerts.bcfks ] || cp -L "$JDK_HOME/lib/security/cacerts" $JRE_SEC/cacerts
BCFIPS=~/.m2/repository/org/bouncycastle/bc-fips/2.1.2/bc-fips-2.1.2.jar
[ -f $BCFIPS ] || mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get -Dartifact=org.bouncycastle:bc-fips:2.1.2
cp $BCFIPS /opt/vmware/third-party/bc-fips-2.1.2.jar
cat > $JRE_SEC/java.security <<'SEC'
security.provider.1=org.bouncycastle.jcajce.provider.BouncyCastleFipsProvider
security.provider.2=org.bouncycastle.jsse.provider.BouncyCastleJsseProvider fips:BCFIPS
security.provider.3=SUN
security.provider.4=SunRsaSign
security.provider.5=SunEC
security.provider.6=SunJSSE
security.provider.7=SunJCE
security.provider.8=SunJGSS
security.provider.9=SunSASL
security.provider.10=XMLDSig
security.provider.11=SunPCSC
security.provider.12=JdkLDAP
security.provider.13=JdkSASL
security.provider.14=SunPKCS11
keystore.type=BCFKS
SEC
