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
