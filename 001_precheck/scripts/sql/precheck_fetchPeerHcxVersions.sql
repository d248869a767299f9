-- {"realm_paired":[{"applianceDetails":{uuid, version, cloudName}}]}: the peer HCX managers, the
-- destinations of the REALM_PAIRED links.
select json_build_object('realm_paired', coalesce(json_agg(json_build_object('applianceDetails', json_build_object(
       'uuid', data->'destination'->'uuid', 'version', data->'destination'->'version',
       'cloudName', data->'destination'->'cloudName'))), '[]'))
  from endpointLink where data->>'type' = 'REALM_PAIRED' and data->>'rowType' = 'link' and data ? 'destination';
