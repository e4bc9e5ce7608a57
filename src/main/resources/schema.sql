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

CREATE TABLE admin (
	admin_id INT AUTO_INCREMENT PRIMARY KEY,
	username VARCHAR(64) NOT NULL UNIQUE,
	password VARCHAR(64) NOT NULL,
	salt VARCHAR(64) NOT NULL,
	mobile VARCHAR(32),
	role_id INT,
	status VARCHAR(16) NOT NULL,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE admin_login_log (
	admin_login_log_id INT AUTO_INCREMENT PRIMARY KEY,
	admin_id INT NOT NULL,
	ip VARCHAR(64),
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE role (
	role_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE menu (
	menu_id INT AUTO_INCREMENT PRIMARY KEY,
	parent_id INT,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE api (
	api_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(255) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE role_menu (
	role_id INT NOT NULL,
	menu_id INT NOT NULL,
	PRIMARY KEY (role_id, menu_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE role_api (
	role_id INT NOT NULL,
	api_id INT NOT NULL,
	PRIMARY KEY (role_id, api_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operator (
	operator_id INT AUTO_INCREMENT PRIMARY KEY,
	username VARCHAR(64) NOT NULL UNIQUE,
	password VARCHAR(64) NOT NULL,
	salt VARCHAR(64) NOT NULL,
	mobile VARCHAR(32),
	operation_role_id INT,
	status VARCHAR(16) NOT NULL,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operation_role (
	operation_role_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operation_menu (
	operation_menu_id INT AUTO_INCREMENT PRIMARY KEY,
	parent_id INT,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operation_api (
	operation_api_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(255) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operation_role_menu (
	operation_role_id INT NOT NULL,
	operation_menu_id INT NOT NULL,
	PRIMARY KEY (operation_role_id, operation_menu_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE operation_role_api (
	operation_role_id INT NOT NULL,
	operation_api_id INT NOT NULL,
	PRIMARY KEY (operation_role_id, operation_api_id)
) DEFAULT CHARSET=utf8mb4;

-- ==== organisations, questionnaires, requirement industries, requirements ====
CREATE TABLE org (
	org_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	mobile VARCHAR(32) NOT NULL,
	email VARCHAR(255),
	password VARCHAR(64) NOT NULL,
	salt VARCHAR(64) NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_org_mobile (mobile)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE org_login_log (
	org_login_log_id INT AUTO_INCREMENT PRIMARY KEY,
	org_id INT NOT NULL,
	ip VARCHAR(64),
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE questionnaire (
	questionnaire_id INT AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(255),
	status VARCHAR(16) NOT NULL,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE question (
	question_id INT AUTO_INCREMENT PRIMARY KEY,
	questionnaire_id INT NOT NULL,
	title VARCHAR(1000),
	KEY idx_question_questionnaire (questionnaire_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE question_option (
	question_option_id INT AUTO_INCREMENT PRIMARY KEY,
	question_id INT NOT NULL,
	content VARCHAR(1000),
	KEY idx_question_option_question (question_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE questionnaire_answer (
	questionnaire_answer_id INT AUTO_INCREMENT PRIMARY KEY,
	questionnaire_id INT NOT NULL,
	account_id INT,
	create_time DATETIME NOT NULL,
	KEY idx_questionnaire_answer_questionnaire (questionnaire_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE question_answer (
	question_answer_id INT AUTO_INCREMENT PRIMARY KEY,
	questionnaire_answer_id INT NOT NULL,
	questionnaire_id INT NOT NULL,
	question_id INT NOT NULL,
	option_id INT NOT NULL DEFAULT 0,
	content TEXT,
	create_time DATETIME NOT NULL,
	KEY idx_question_answer_questionnaire (questionnaire_id),
	KEY idx_question_answer_question (question_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE requirement_industry (
	requirement_industry_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE requirement (
	requirement_id INT AUTO_INCREMENT PRIMARY KEY,
	account_id INT NOT NULL DEFAULT 0,
	org_id INT,
	requirement_industry_id INT NOT NULL DEFAULT 0,
	description TEXT,
	preview_urls TEXT,
	status VARCHAR(16) NOT NULL,
	reject_reason VARCHAR(1000),
	develop_progress INT NOT NULL DEFAULT 0,
	comment_count INT NOT NULL DEFAULT 0,
	follow_count INT NOT NULL DEFAULT 0,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE requirement_comment (
	requirement_comment_id INT AUTO_INCREMENT PRIMARY KEY,
	requirement_id INT NOT NULL,
	account_id INT NOT NULL,
	content TEXT,
	create_time DATETIME NOT NULL,
	KEY idx_requirement_comment_requirement (requirement_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE requirement_follow (
	requirement_follow_id INT AUTO_INCREMENT PRIMARY KEY,
	requirement_id INT NOT NULL,
	account_id INT NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_requirement_follow_account (account_id, requirement_id)
) DEFAULT CHARSET=utf8mb4;

-- ==== accounts, messages, statistics ====
CREATE TABLE account (
	account_id INT AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(32) NOT NULL UNIQUE,
	password VARCHAR(64) NOT NULL,
	salt VARCHAR(64) NOT NULL,
	type VARCHAR(16) NOT NULL,
	nickname VARCHAR(64),
	avatar VARCHAR(255),
	gender VARCHAR(16),
	marriage VARCHAR(16),
	birthday DATE,
	name VARCHAR(64),
	id_card VARCHAR(32),
	certificate VARCHAR(1000),
	certified VARCHAR(16) NOT NULL DEFAULT 'NO',
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE old_account (
	old_account_id INT AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(32) NOT NULL UNIQUE,
	password VARCHAR(64) NOT NULL,
	nickname VARCHAR(64),
	avatar VARCHAR(255),
	gender VARCHAR(16),
	marriage VARCHAR(16),
	birthday DATE
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE account_login_log (
	account_login_log_id INT AUTO_INCREMENT PRIMARY KEY,
	account_id INT NOT NULL,
	app_version VARCHAR(32),
	system_version VARCHAR(64),
	longitude DOUBLE,
	latitude DOUBLE,
	create_time DATETIME NOT NULL,
	KEY idx_account_login_log_account (account_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE message (
	message_id INT AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(255) NOT NULL,
	description VARCHAR(2000) NOT NULL,
	url VARCHAR(1000),
	target_id INT NOT NULL,
	target_type VARCHAR(16) NOT NULL,
	app_id INT,
	create_time DATETIME NOT NULL,
	KEY idx_message_target (target_id, target_type)
) DEFAULT CHARSET=utf8mb4;


-- ==== authorizations, province portal ====
CREATE TABLE account_app_authorization (
	account_app_authorization_id INT AUTO_INCREMENT PRIMARY KEY,
	account_id INT NOT NULL,
	app_id INT NOT NULL,
	UNIQUE KEY uk_account_app (account_id, app_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE app_account_authorization (
	app_account_authorization_id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT NOT NULL,
	account_id INT NOT NULL,
	authorizations BIGINT NOT NULL DEFAULT 0,
	UNIQUE KEY uk_app_account (app_id, account_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE account_gzpso (
	account_gzpso_id INT AUTO_INCREMENT PRIMARY KEY,
	account_id INT NOT NULL,
	pso_user_id VARCHAR(64),
	login_name VARCHAR(128),
	login_pwd VARCHAR(128),
	card_type VARCHAR(16),
	card_no VARCHAR(64),
	register_type VARCHAR(16),
	UNIQUE KEY uk_account (account_id)
) DEFAULT CHARSET=utf8mb4;

-- ==== apps, comments, groups, search words, fault logs ====
-- AppService.getById 把 0、1、100 当作预定义应用，所以应用的 id 从 1000 开始
CREATE TABLE app (
	app_id INT AUTO_INCREMENT PRIMARY KEY,
	org_id INT NOT NULL,
	name VARCHAR(64) NOT NULL,
	icon VARCHAR(255),
	url VARCHAR(255),
	description VARCHAR(1000),
	status VARCHAR(16) NOT NULL,
	app_key VARCHAR(32) NOT NULL,
	app_secret VARCHAR(64) NOT NULL,
	authorizations BIGINT NOT NULL DEFAULT 0,
	message_intergration VARCHAR(8) NOT NULL,
	account_intergration VARCHAR(8) NOT NULL,
	operator_mobile VARCHAR(32),
	operator_email VARCHAR(255),
	developer_mobile VARCHAR(32),
	developer_email VARCHAR(255),
	leader_mobile VARCHAR(32),
	leader_email VARCHAR(255),
	create_time DATETIME(3) NOT NULL,
	update_time DATETIME(3) NOT NULL,
	UNIQUE KEY uk_app_key (app_key),
	KEY idx_app_org (org_id)
) AUTO_INCREMENT=1000 DEFAULT CHARSET=utf8mb4;

CREATE TABLE app_group (
	app_group_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE app_of_group (
	app_group_id INT NOT NULL,
	app_id INT NOT NULL,
	sort INT NOT NULL,
	PRIMARY KEY (app_group_id, app_id),
	KEY idx_app_of_group_app (app_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE app_comment (
	app_comment_id INT AUTO_INCREMENT PRIMARY KEY,
	app_id INT NOT NULL,
	account_id INT NOT NULL,
	score TINYINT NOT NULL,
	content VARCHAR(1000),
	create_time DATETIME NOT NULL,
	update_time DATETIME NOT NULL,
	UNIQUE KEY uk_app_comment (app_id, account_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE search_word (
	word VARCHAR(64) PRIMARY KEY,
	count INT NOT NULL,
	update_time DATETIME(3) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE app_fault_log (
	app_fault_log_id INT AUTO_INCREMENT PRIMARY KEY,
	admin_id INT,
	app_id INT NOT NULL,
	description VARCHAR(1000) NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_app_fault_log_app (app_id)
) DEFAULT CHARSET=utf8mb4;

-- ==== pages and their elements ====
CREATE TABLE page (
	page_id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255),
	description VARCHAR(1000),
	status VARCHAR(16) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE page_element (
	page_element_id INT AUTO_INCREMENT PRIMARY KEY,
	page_id INT NOT NULL,
	element_type VARCHAR(32) NOT NULL,
	element_id INT NOT NULL,
	KEY idx_page_element_page (page_id),
	KEY idx_page_element_element (element_id, element_type)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE banner (
	banner_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000),
	img VARCHAR(1000),
	url VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE banner_group (
	banner_group_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE banner_of_group (
	banner_of_group_id INT AUTO_INCREMENT PRIMARY KEY,
	banner_group_id INT NOT NULL,
	banner_id INT NOT NULL,
	KEY idx_banner_of_group_group (banner_group_id),
	KEY idx_banner_of_group_banner (banner_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE img_button (
	img_button_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000),
	name VARCHAR(255),
	img VARCHAR(1000),
	url VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE img_button_group (
	img_button_group_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE img_button_of_group (
	img_button_of_group_id INT AUTO_INCREMENT PRIMARY KEY,
	img_button_group_id INT NOT NULL,
	img_button_id INT NOT NULL,
	KEY idx_img_button_of_group_group (img_button_group_id),
	KEY idx_img_button_of_group_button (img_button_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `text` (
	text_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000),
	content TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE web_view (
	web_view_id INT AUTO_INCREMENT PRIMARY KEY,
	description VARCHAR(1000),
	url VARCHAR(1000)
) DEFAULT CHARSET=utf8mb4;


-- ==== operation logs, areas, city channels, content and device records ====
CREATE TABLE operation_log (
	operation_log_id INT AUTO_INCREMENT PRIMARY KEY,
	element_type VARCHAR(32) NOT NULL,
	element_id INT,
	type VARCHAR(32) NOT NULL,
	content VARCHAR(1000),
	admin_id INT,
	create_time DATETIME NOT NULL,
	KEY idx_operation_log_element (element_type, element_id)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE area (
	area_id INT AUTO_INCREMENT PRIMARY KEY,
	parent_id INT,
	name VARCHAR(64) NOT NULL,
	update_time DATETIME(3) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE city_channel (
	city_channel_id INT AUTO_INCREMENT PRIMARY KEY,
	area_id INT,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(500)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE jtzx (
	jtzx_id INT AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(32) NOT NULL,
	title VARCHAR(255) NOT NULL,
	content TEXT,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE android_version (
	id INT AUTO_INCREMENT PRIMARY KEY,
	version_no VARCHAR(32) NOT NULL,
	drag INT,
	url VARCHAR(500),
	description VARCHAR(1000),
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE equipment (
	equipment_id INT AUTO_INCREMENT PRIMARY KEY,
	device_id VARCHAR(128) NOT NULL UNIQUE,
	account_id INT,
	model VARCHAR(128),
	system_version VARCHAR(64),
	app_version VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE feedback (
	feedback_id INT AUTO_INCREMENT PRIMARY KEY,
	account_id INT,
	content VARCHAR(2000) NOT NULL,
	contact VARCHAR(128),
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE remain (
	remain_id INT AUTO_INCREMENT PRIMARY KEY,
	device_id VARCHAR(128),
	account_id INT,
	create_time DATETIME NOT NULL
) DEFAULT CHARSET=utf8mb4;
