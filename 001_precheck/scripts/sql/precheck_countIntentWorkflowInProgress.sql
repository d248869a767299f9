-- {"count":n}: workflows (Job rows) not done yet whose jobData.intent is one of :intent (A,B,...).
select json_build_object('count', count(*)) from Job
 where not coalesce((data->>'isDone')::boolean, false)
   and data->'jobData'->>'intent' = any(string_to_array(:'intent', ','));
