-- Builds src/main/assets/db/idioms.db, the database that Idioms_And_Phrases copies on first run:
--   sqlite3 src/main/assets/db/idioms.db < src/main/db/idioms.sql
-- Tables and columns are those that Data/dataProvider.java reads. Audio URLs are placeholders
-- on the reserved example.com domain.

CREATE TABLE Categories (CatID INTEGER PRIMARY KEY, MenuID INTEGER NOT NULL, CatName TEXT NOT NULL, Content TEXT NOT NULL DEFAULT '');
-- MenuID 1: idiom categories; 6: idiom quizzes; 7: phrasal verb quizzes
INSERT INTO Categories VALUES
 (1, 1, 'Animals', 'Idioms about animals'),
 (2, 1, 'Food', 'Idioms about food'),
 (3, 1, 'Time', 'Idioms about time'),
 (61, 6, 'Idioms Quiz 1', ''),
 (62, 6, 'Idioms Quiz 2', ''),
 (71, 7, 'Phrasal Verbs Quiz 1', ''),
 (72, 7, 'Phrasal Verbs Quiz 2', '');

CREATE TABLE Idioms (iID INTEGER PRIMARY KEY, CatID INTEGER NOT NULL, Idiom TEXT NOT NULL, Define TEXT NOT NULL, Ex TEXT NOT NULL DEFAULT '', Favorite TEXT NOT NULL DEFAULT '0');
INSERT INTO Idioms VALUES
 (1, 1, 'Let the cat out of the bag', 'To tell a secret by mistake.', '<i>He let the cat out of the bag about the party.</i>', '0'),
 (2, 1, 'Hold your horses', 'Wait; be patient.', '<i>Hold your horses, the bus is not here yet.</i>', '0'),
 (3, 1, 'The elephant in the room', 'A big problem that everyone avoids talking about.', '<i>Nobody spoke about the elephant in the room: the money was gone.</i>', '0'),
 (4, 2, 'A piece of cake', 'Something very easy.', '<i>The test was a piece of cake.</i>', '1'),
 (5, 2, 'Spill the beans', 'To tell people secret information.', '<i>Come on, spill the beans! Who won?</i>', '0'),
 (6, 2, 'Bring home the bacon', 'To earn money for the family.', '<i>She works hard to bring home the bacon.</i>', '0'),
 (7, 3, 'Once in a blue moon', 'Very rarely.', '<i>I go to the cinema once in a blue moon.</i>', '0'),
 (8, 3, 'Beat the clock', 'To finish something before the time runs out.', '<i>We beat the clock and sent the letter at 4:59.</i>', '0'),
 (9, 3, 'Better late than never', 'It is better to do something late than not at all.', '<i>You finally called me. Better late than never!</i>', '0');

CREATE TABLE Proverbs (PVID INTEGER PRIMARY KEY, Proverb TEXT NOT NULL, Meanings TEXT NOT NULL);
INSERT INTO Proverbs VALUES
 (1, 'Actions speak louder than words', 'What you do shows more than what you say.'),
 (2, 'A bird in the hand is worth two in the bush', 'What you already have is worth more than what you might get.'),
 (3, 'Where there is a will, there is a way', 'If you really want something, you will find a way to do it.'),
 (4, 'Practice makes perfect', 'Doing something again and again makes you good at it.');

CREATE TABLE Verbs (VerbID INTEGER PRIMARY KEY, Type INTEGER NOT NULL, Verb TEXT NOT NULL, Content TEXT NOT NULL);
-- Type 1: most common verbs; 2: most common irregular verbs; 3: phrasal verbs
INSERT INTO Verbs VALUES
 (1, 1, 'be', 'be - was/were - been: to exist'),
 (2, 1, 'have', 'have - had - had: to own or hold'),
 (3, 1, 'do', 'do - did - done: to perform an action'),
 (4, 2, 'go', 'go - went - gone'),
 (5, 2, 'eat', 'eat - ate - eaten'),
 (6, 2, 'write', 'write - wrote - written'),
 (7, 3, 'give up', 'To stop trying.<br><i>Never give up!</i>'),
 (8, 3, 'look after', 'To take care of.<br><i>She looks after her little brother.</i>'),
 (9, 3, 'run out of', 'To have no more of something.<br><i>We ran out of milk.</i>'),
 (10, 3, 'put off', 'To delay until later.<br><i>Do not put off your homework.</i>');

CREATE TABLE Slangs (SlangID INTEGER PRIMARY KEY, Slang TEXT NOT NULL, Define TEXT NOT NULL, Example TEXT NOT NULL DEFAULT '', Etymology TEXT NOT NULL DEFAULT '', Synonyms TEXT NOT NULL DEFAULT '');
INSERT INTO Slangs VALUES
 (1, 'cool', 'Very good; fine.', 'That new bike is cool.', 'From jazz talk of the 1940s.', 'great, awesome'),
 (2, 'hang out', 'To spend time with friends.', 'We hang out at the park after school.', '', 'chill'),
 (3, 'buck', 'A dollar.', 'It costs ten bucks.', 'Deer skins were once used in trade.', ''),
 (4, 'chill', 'To relax.', 'Just chill, we have time.', '', 'relax, hang out');

CREATE TABLE Words (WordID INTEGER PRIMARY KEY, CatID INTEGER NOT NULL, Word TEXT NOT NULL, Content TEXT NOT NULL, AudioURL TEXT NOT NULL DEFAULT '');
-- CatID 99: the A to Z list with audio
INSERT INTO Words VALUES
 (1, 99, 'Beautiful', '<b>beauty</b> (noun) - <b>beautify</b> (verb) - <b>beautiful</b> (adjective) - <b>beautifully</b> (adverb)', 'http://example.com/audio/words/beautiful.mp3'),
 (2, 99, 'Care', '<b>care</b> (noun) - <b>care</b> (verb) - <b>careful</b> (adjective) - <b>carefully</b> (adverb)', 'http://example.com/audio/words/care.mp3'),
 (3, 99, 'Happy', '<b>happiness</b> (noun) - <b>cheer</b> (verb) - <b>happy</b> (adjective) - <b>happily</b> (adverb)', 'http://example.com/audio/words/happy.mp3'),
 (4, 99, 'Success', '<b>success</b> (noun) - <b>succeed</b> (verb) - <b>successful</b> (adjective) - <b>successfully</b> (adverb)', ''),
 (5, 1, 'Strong', '<b>strength</b> (noun) - <b>strengthen</b> (verb) - <b>strong</b> (adjective) - <b>strongly</b> (adverb)', 'http://example.com/audio/words/strong.mp3');

CREATE TABLE Phrases (PhraseID INTEGER PRIMARY KEY, CatID INTEGER NOT NULL, Phrase TEXT NOT NULL, NormalAudio TEXT NOT NULL DEFAULT '');
-- CatID 99: the A to Z list with audio
INSERT INTO Phrases VALUES
 (1, 99, 'Good morning!', 'http://example.com/audio/phrases/good_morning.mp3'),
 (2, 99, 'How are you?', 'http://example.com/audio/phrases/how_are_you.mp3'),
 (3, 99, 'Thank you very much.', 'http://example.com/audio/phrases/thank_you.mp3'),
 (4, 99, 'See you later.', ''),
 (5, 1, 'Nice to meet you.', 'http://example.com/audio/phrases/nice_to_meet_you.mp3');

CREATE TABLE Rules (RuleID INTEGER PRIMARY KEY, CatID INTEGER NOT NULL, RuleName TEXT NOT NULL, Content TEXT NOT NULL);
INSERT INTO Rules VALUES
 (1, 1, 'Animal idioms', 'Many idioms use animals to describe people.'),
 (2, 2, 'Food idioms', 'Food idioms often describe how easy or hard something is.');

CREATE TABLE Quizzes (QuizID INTEGER PRIMARY KEY, CatID INTEGER NOT NULL, Content TEXT NOT NULL, Answer TEXT NOT NULL, Explanation TEXT NOT NULL DEFAULT '');
INSERT INTO Quizzes VALUES
 (1, 61, 'The exam was <b>a piece of cake</b>. The exam was:', 'A', '"A piece of cake" means something very easy.'),
 (2, 61, 'I see him <b>once in a blue moon</b>. I see him:', 'B', '"Once in a blue moon" means very rarely.'),
 (3, 62, 'Who <b>spilled the beans</b>? Who:', 'C', '"Spill the beans" means to tell a secret.'),
 (4, 62, '<b>Hold your horses!</b> means:', 'A', ''),
 (5, 71, 'I gave ___ smoking last year.', 'A', '"Give up" means to stop doing something.'),
 (6, 71, 'Please look ___ my dog while I am away.', 'B', '"Look after" means to take care of.'),
 (7, 72, 'We have run ___ of sugar.', 'C', '"Run out of" means to have none left.'),
 (8, 72, 'Do not put ___ until tomorrow what you can do today.', 'B', '');

CREATE TABLE QuizDetail (QuizDetailID INTEGER PRIMARY KEY, QuizID INTEGER NOT NULL, Content TEXT NOT NULL, Code TEXT NOT NULL);
INSERT INTO QuizDetail VALUES
 (1, 1, 'very easy', 'A'), (2, 1, 'very long', 'B'), (3, 1, 'very sweet', 'C'),
 (4, 2, 'every day', 'A'), (5, 2, 'very rarely', 'B'), (6, 2, 'at night', 'C'),
 (7, 3, 'cooked dinner', 'A'), (8, 3, 'dropped the food', 'B'), (9, 3, 'told the secret', 'C'),
 (10, 4, 'wait', 'A'), (11, 4, 'ride faster', 'B'), (12, 4, 'buy a horse', 'C'),
 (13, 5, 'up', 'A'), (14, 5, 'in', 'B'), (15, 5, 'out', 'C'),
 (16, 6, 'for', 'A'), (17, 6, 'after', 'B'), (18, 6, 'into', 'C'),
 (19, 7, 'away', 'A'), (20, 7, 'off', 'B'), (21, 7, 'out', 'C'),
 (22, 8, 'on', 'A'), (23, 8, 'off', 'B'), (24, 8, 'up', 'C');

CREATE TABLE Conversation (ConversationID INTEGER PRIMARY KEY, category2 INTEGER NOT NULL, seq INTEGER NOT NULL, content TEXT NOT NULL, url TEXT NOT NULL DEFAULT '');
INSERT INTO Conversation VALUES
 (1, 1, 1, 'A: Hello, how are you?', 'http://example.com/audio/conversation/1_1.mp3'),
 (2, 1, 2, 'B: I am fine, thank you. And you?', 'http://example.com/audio/conversation/1_2.mp3'),
 (3, 2, 1, 'A: Where is the station?', 'http://example.com/audio/conversation/2_1.mp3'),
 (4, 2, 2, 'B: It is next to the market.', 'http://example.com/audio/conversation/2_2.mp3');
