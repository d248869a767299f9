-- {"appliances":[{section, config}]}: the ApplianceConfig rows of :section (given as 'nsx').
select json_build_object('appliances', coalesce(json_agg(data), '[]'))
  from ApplianceConfig where data->>'section' = trim(both '''' from :'section');
