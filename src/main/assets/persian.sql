CREATE TABLE Alphabets (Persian TEXT, English TEXT, Transletration TEXT, UrduSen TEXT);
INSERT INTO Alphabets VALUES
 ('ا', 'alef', 'alef', 'الف'),
 ('ب', 'be', 'be', 'بے'),
 ('پ', 'pe', 'pe', 'پے'),
 ('ت', 'te', 'te', 'تے'),
 ('ث', 'se', 'se', 'ثے');

CREATE TABLE Numbers (Persian TEXT, English TEXT, Transletration TEXT, UrduSen TEXT);
INSERT INTO Numbers VALUES
 ('یک', 'one', 'yek', 'ایک'),
 ('دو', 'two', 'do', 'دو'),
 ('سه', 'three', 'se', 'تین'),
 ('چهار', 'four', 'chahar', 'چار'),
 ('پنج', 'five', 'panj', 'پانچ');

CREATE TABLE Categories (Section TEXT, Category TEXT, Category_Persian TEXT, Category_English TEXT, Category_Urdu TEXT);
INSERT INTO Categories VALUES
 ('Vocabulary', 'Colours', 'رنگ‌ها', 'rang-ha', 'رنگ'),
 ('Vocabulary', 'Family', 'خانواده', 'khanevade', 'خاندان'),
 ('Vocabulary', 'Food', 'غذا', 'ghaza', 'کھانا'),
 ('Grammar', 'Pronouns', 'ضمیرها', 'zamir-ha', 'ضمائر'),
 ('Grammar', 'Verbs', 'فعل‌ها', 'fel-ha', 'افعال'),
 ('Phrases', 'Greetings', 'احوالپرسی', 'ahvalporsi', 'سلام دعا'),
 ('Phrases', 'Travel', 'سفر', 'safar', 'سفر'),
 ('Conversation', 'At the shop', 'در فروشگاه', 'dar forushgah', 'دکان پر'),
 ('Conversation', 'Meeting someone', 'آشنایی', 'ashnayi', 'ملاقات');

CREATE TABLE Words (Category TEXT, Persian TEXT, English TEXT, Transletration TEXT, Urdu TEXT);
INSERT INTO Words VALUES
 ('Colours', 'قرمز', 'red', 'ghermez', 'سرخ'),
 ('Colours', 'سبز', 'green', 'sabz', 'سبز'),
 ('Colours', 'آبی', 'blue', 'abi', 'نیلا'),
 ('Family', 'مادر', 'mother', 'madar', 'ماں'),
 ('Family', 'پدر', 'father', 'pedar', 'باپ'),
 ('Family', 'برادر', 'brother', 'baradar', 'بھائی'),
 ('Food', 'نان', 'bread', 'nan', 'روٹی'),
 ('Food', 'آب', 'water', 'ab', 'پانی'),
 ('Food', 'برنج', 'rice', 'berenj', 'چاول'),
 ('Pronouns', 'من', 'I', 'man', 'میں'),
 ('Pronouns', 'تو', 'you (singular)', 'to', 'تم'),
 ('Pronouns', 'او', 'he / she', 'u', 'وہ'),
 ('Pronouns', NULL, 'note: Persian has one word, او, for both he and she', NULL, 'نوٹ: فارسی میں وہ کے لیے ایک ہی لفظ او ہے'),
 ('Verbs', 'رفتن', 'to go', 'raftan', 'جانا'),
 ('Verbs', NULL, 'note: the Persian verb comes at the end of the sentence', NULL, 'نوٹ: فارسی میں فعل جملے کے آخر میں آتا ہے'),
 ('Verbs', 'خوردن', 'to eat', 'khordan', 'کھانا'),
 ('Greetings', 'سلام', 'hello', 'salam', 'سلام'),
 ('Greetings', 'خداحافظ', 'goodbye', 'khodahafez', 'خدا حافظ'),
 ('Greetings', 'حال شما چطور است؟', 'how are you?', 'hal-e shoma chetor ast?', 'آپ کیسے ہیں؟'),
 ('Travel', 'فرودگاه', 'airport', 'forudgah', 'ہوائی اڈا'),
 ('Travel', 'بلیط', 'ticket', 'belit', 'ٹکٹ'),
 ('At the shop', 'این چند است؟', 'how much is this?', 'in chand ast?', 'یہ کتنے کا ہے؟'),
 ('At the shop', 'خیلی گران است', 'it is very expensive', 'kheyli geran ast', 'یہ بہت مہنگا ہے'),
 ('Meeting someone', 'اسم شما چیست؟', 'what is your name?', 'esm-e shoma chist?', 'آپ کا نام کیا ہے؟'),
 ('Meeting someone', 'اسم من علی است', 'my name is Ali', 'esm-e man Ali ast', 'میرا نام علی ہے'),
 ('Meeting someone', 'از آشنایی با شما خوشوقتم', 'nice to meet you', 'az ashnayi ba shoma khoshvaghtam', 'آپ سے مل کر خوشی ہوئی');
