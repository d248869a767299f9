-- {"count":n}: extended networks with Mobility Optimized Networking enabled.
select json_build_object('count', count(*)) from NetworkExtension where coalesce((data->>'monEnabled')::boolean, false);
