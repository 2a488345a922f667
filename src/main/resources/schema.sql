CREATE TABLE IF NOT EXISTS sys_dict (id IDENTITY, dict_type VARCHAR, dict_value VARCHAR, dict_code VARCHAR);
INSERT INTO sys_dict SELECT * FROM (VALUES (1, 'position', '1', 'Engineer'), (2, 'position', '2', 'Teacher')) WHERE NOT EXISTS (SELECT * FROM sys_dict);
CREATE TABLE IF NOT EXISTS issuer (id IDENTITY, name VARCHAR, system_stat INT, operator_id INT, last_updatetime TIMESTAMP);
CREATE TABLE IF NOT EXISTS securities (id IDENTITY, name VARCHAR, system_stat INT, operator_id INT, last_updatetime TIMESTAMP);
