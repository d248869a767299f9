-- {"ftp_settings":{"config":{host, port, userName, password, ...}}}: the backup server settings,
-- {"ftp_settings":{}} when there are none.
select json_build_object('ftp_settings', coalesce((select data from FtpSettings where data ? 'config' limit 1), '{}'));
