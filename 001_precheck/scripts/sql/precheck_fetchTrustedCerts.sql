-- {"certs":[{name, certificate}]}: the trusted certificates, PEM text each.
select json_build_object('certs', coalesce(json_agg(json_build_object('name', data->'name', 'certificate', data->'certificate')), '[]'))
  from TrustedCertificate;
