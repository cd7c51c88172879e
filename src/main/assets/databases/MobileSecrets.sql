CREATE TABLE RiddleCategory(CategoryId INTEGER PRIMARY KEY AUTOINCREMENT, CategoryName TEXT, status TEXT);
INSERT INTO RiddleCategory(CategoryName, status) VALUES ('Credit Card','0'),('Debit Card','0'),('Shopping Card','0'),('Driving License','0'),('Employee Card','0'),('Passport','0'),('Voting Card','0'),('Business Card','0'),('Other','0');
CREATE TABLE AnswerAndQuestion(CodeId INTEGER PRIMARY KEY AUTOINCREMENT, PhoneId TEXT, title TEXT, front TEXT, back TEXT, CodeTitle TEXT, CodeNumber TEXT);
CREATE TABLE TPassword(passid TEXT, Password TEXT);
CREATE TABLE DateOfBirth(dataId TEXT, DateOfBirth TEXT);
CREATE TABLE android_metadata(locale TEXT);
INSERT INTO android_metadata VALUES('en_US');
