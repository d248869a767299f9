#!/bin/bash
# Starts Debian's PostgreSQL on this machine (as root) and creates the appliance database
# "hybridity" (user and password "hybridity") from the schema that ships with 003_hybridity.
set -e
cd "$(dirname "$0")/.."
command -v pg_ctlcluster >/dev/null || { apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql; }
service postgresql start
su postgres -c "psql -tAc \"select 1 from pg_roles where rolname='hybridity'\"" | grep -q 1 \
  || su postgres -c "psql -c \"create role hybridity login superuser password 'hybridity'\""
su postgres -c "dropdb --if-exists hybridity && createdb -O hybridity hybridity"
SCHEMA=003_hybridity/src/main/resources/db/schema.sql
[ ! -f $SCHEMA ] || PGPASSWORD=hybridity psql -q -v ON_ERROR_STOP=1 -h localhost -U hybridity -d hybridity -f $SCHEMA
