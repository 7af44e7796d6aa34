-- Database and table that AddShopFrame's ADD writes to. The seven columns are in the order that
-- its INSERT binds them; all are text, as the form stores all seven with setString.
CREATE DATABASE IF NOT EXISTS compete;
USE compete;
CREATE TABLE IF NOT EXISTS shop (
    name VARCHAR(255),
    address VARCHAR(255),
    retail_space_area VARCHAR(255),
    opening_time VARCHAR(255),
    closing_time VARCHAR(255),
    hours_per_day VARCHAR(255),
    service_duration_per_customer VARCHAR(255)
);
