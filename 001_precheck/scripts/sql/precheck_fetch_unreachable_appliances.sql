-- {"appliances":[{applianceName, ...}]}: the appliances last seen unreachable.
select json_build_object('appliances', coalesce(json_agg(data), '[]'))
  from ApplianceReachability where not coalesce((data->>'reachable')::boolean, true);
