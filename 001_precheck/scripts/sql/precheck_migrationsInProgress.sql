-- {"count":n}: migrations not done yet.
select json_build_object('count', count(*)) from Migration where not coalesce((data->>'isDone')::boolean, false);
