#!/bin/sh
# Runs sql/<name>.sql against the appliance database and prints the JSON it builds:
#   executeSqlFile.sh <name> [<variable>=<value>]
# The optional second argument becomes a psql variable (intent=A,B or section='nsx'). Where the
# database is comes from psql's own settings (PGHOST, PGPORT, PGDATABASE, PGUSER, PGPASSWORD,
# ~/.pgpass); unset ones default to those of 003_hybridity's postgresdb.properties.
export PGHOST="${PGHOST:-localhost}" PGPORT="${PGPORT:-5432}" PGDATABASE="${PGDATABASE:-hybridity}" PGUSER="${PGUSER:-hybridity}"
[ -n "$PGPASSWORD" ] || [ -f "${PGPASSFILE:-$HOME/.pgpass}" ] || export PGPASSWORD=hybridity
sql="$(dirname "$0")/sql/$1.sql"
if [ -n "$2" ]; then set -- -v "$2"; else set --; fi
exec psql -X -q -t -A -v ON_ERROR_STOP=1 "$@" -f "$sql"
