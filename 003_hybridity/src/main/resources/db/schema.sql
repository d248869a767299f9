-- The appliance database: one table per collection, one JSON document per row in "data", and the
-- stored functions the code calls, each taking its caller's parameters as one JSON document and
-- returning the matching documents.
create table if not exists ApplianceConfig (data jsonb not null);
create table if not exists InterconnectAppliance (data jsonb not null);
create table if not exists InterconnectApplianceBackup (data jsonb not null);
create table if not exists FleetAppliance (data jsonb not null);
create table if not exists HcxDeployedSddcs (data jsonb not null);
create table if not exists endpointLink (data jsonb not null);
create table if not exists VACConfiguration (data jsonb not null);
create table if not exists FtpSettings (data jsonb not null);
create table if not exists BackupSchedule (data jsonb not null);

-- Links whose documents hold every given key with its value (type, rowType).
create or replace function endpointLink_getAllLinks(p jsonb) returns setof jsonb language sql stable as
$$ select data from endpointLink where data @> p $$;

-- Documents of the given type that hold the other keys given (applianceType, isActivation),
-- skipping SKIP and returning at most LIMIT.
create or replace function endpointLink_getAllNodesByType(p jsonb) returns setof jsonb language sql stable as
$$ select data from endpointLink where data @> (p - 'COLLECTION' - 'SKIP' - 'LIMIT')
   offset coalesce((p->>'SKIP')::bigint, 0) limit (p->>'LIMIT')::bigint $$;

create or replace function endpointLink_getEntity(p jsonb) returns setof jsonb language sql stable as
$$ select data from endpointLink
   where data @> jsonb_strip_nulls(jsonb_build_object('rowType', p->'ROWTYPE', 'type', p->'TYPE', 'uuid', p->'UUID'))
   offset coalesce((p->>'SKIP')::bigint, 0) limit (p->>'LIMIT')::bigint $$;

create or replace function interconnect_getInterconnectAppliances(p jsonb) returns setof jsonb language sql stable as
$$ select data from InterconnectAppliance where data @> p $$;

create or replace function interconnect_getInterconnectApplianceCredentials(p jsonb) returns setof jsonb language sql stable as
$$ select data from InterconnectAppliance where data @> p $$;

create or replace function interconnect_getInterconnectApplianceBackupRecords(p jsonb) returns setof jsonb language sql stable as
$$ select data from InterconnectApplianceBackup where data @> p $$;

create or replace function applianceConfiguration_getApplianceConfigSection(p jsonb) returns setof jsonb language sql stable as
$$ select data from ApplianceConfig where data->>'section' = p->>'SECTION' $$;

create or replace function applianceConfiguration_retrieveFtpSettings(p jsonb) returns setof jsonb language sql stable as
$$ select data from FtpSettings where data @> p $$;

create or replace function applianceConfiguration_retrieveBackupSchedule(p jsonb) returns setof jsonb language sql stable as
$$ select data from BackupSchedule where data @> p $$;

-- Tables the precheck SQL reads
create table if not exists Job (data jsonb not null);
create table if not exists Migration (data jsonb not null);
create table if not exists NetworkExtension (data jsonb not null);
create table if not exists TrustedCertificate (data jsonb not null);
create table if not exists ApplianceReachability (data jsonb not null);
