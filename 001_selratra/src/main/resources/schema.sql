-- selratra schema (MariaDB). Loaded into an empty database by .ci/run and the tests.

-- ==== outbox ====
CREATE TABLE sms (
	sms_id INT AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(32) NOT NULL,
	message VARCHAR(1000) NOT NULL,
	status TINYINT NOT NULL DEFAULT 0,
	batch VARCHAR(64),
	create_time DATETIME NOT NULL,
	send_time DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE email (
	email_id INT AUTO_INCREMENT PRIMARY KEY,
	`to` VARCHAR(255) NOT NULL,
	subject VARCHAR(255),
	content TEXT,
	status TINYINT NOT NULL DEFAULT 0,
	batch VARCHAR(64),
	create_time DATETIME NOT NULL,
	send_time DATETIME
) DEFAULT CHARSET=utf8mb4;

-- ==== admin console (admins, roles, menus, apis, operators, operation roles) ====

-- ==== organisations, questionnaires, requirement industries, requirements ====

-- ==== accounts, messages, statistics ====

-- ==== authorizations, province portal ====

-- ==== apps, comments, groups, search words, fault logs ====

-- ==== pages and their elements ====

-- ==== operation logs, areas, city channels, content and device records ====
