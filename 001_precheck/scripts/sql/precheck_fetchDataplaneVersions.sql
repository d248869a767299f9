-- {"appliances":[{applianceName, location, applianceVersion:{major, minor}}]}: the dataplane
-- appliances of every site; the handlers tell this site's (location) from the peers'.
select json_build_object('appliances', coalesce(json_agg(json_build_object('applianceName', data->'applianceName',
       'location', data->'location', 'applianceVersion', data->'applianceVersion')), '[]'))
  from InterconnectAppliance where data->>'rowType' = 'APPLIANCE' and data ? 'applianceVersion';
