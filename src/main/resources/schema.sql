create database if not exists alipay;
grant all on alipay.* to 'alipay'@'localhost' identified by 'alipay';
create table if not exists alipay.balance_tb (user_name varchar(64), balance int);
