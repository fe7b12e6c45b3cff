CREATE TABLE sub_category (Id INTEGER PRIMARY KEY, name TEXT, icon TEXT, cat_id INTEGER);
CREATE TABLE topics (Id INTEGER PRIMARY KEY, name TEXT, ncount INTEGER, subcat_id INTEGER);
CREATE TABLE lesson (Id INTEGER PRIMARY KEY, name TEXT, content TEXT, questions TEXT, answers TEXT, answers_number TEXT, topic_id INTEGER, audio TEXT);
INSERT INTO sub_category (Id, name, icon, cat_id) VALUES
(1, 'Basic', 'basic', 1),
(2, 'Regular', 'regular', 1),
(3, 'Bussiness', 'bussiness', 1),
(4, 'Interview', 'interview', 1),
(5, 'Travel', 'travel', 1),
(6, 'Idioms', 'idioms', 4),
(7, 'Listening', 'listening', 2),
(8, 'Grammar', 'grammar', 3),
(9, 'Pronunciation', 'pronunciation', 5);
INSERT INTO topics (Id, name, ncount, subcat_id) VALUES
(1, 'Greetings', 2, 1),
(2, 'Introducing Yourself', 2, 1),
(3, 'Shopping', 2, 2),
(4, 'Meetings', 2, 3),
(5, 'Common Questions', 2, 4),
(6, 'Idioms & Phrases', 2, 6),
(7, 'At the Airport', 2, 5),
(8, 'Present Simple', 2, 8),
(9, 'Articles', 2, 8),
(10, 'Difficult Sounds', 2, 9),
(55, 'Basic Lessons', 2, 7),
(56, 'Intermediate Lessons', 2, 7),
(57, 'Advanced Lessons', 2, 7);
INSERT INTO lesson (Id, name, content, questions, answers, answers_number, topic_id, audio) VALUES
(1, 'Saying Hello', '<p><a href="audio/speak_1_1.wav">Hello, how are you?</a></p><p><a href="audio/speak_1_2.wav">I''m fine, thank you. And you?</a></p>', '', '', '', 1, ''),
(2, 'Saying Goodbye', '<p><a href="audio/speak_2_1.wav">It was nice talking to you.</a></p><p><a href="audio/speak_2_2.wav">See you tomorrow.</a></p>', '', '', '', 1, ''),
(3, 'Your Name', '<p><a href="audio/speak_3_1.wav">Nice to meet you.</a></p><p><a href="audio/speak_3_2.wav">My name is Anna. What''s your name?</a></p>', '', '', '', 2, ''),
(4, 'Where You Are From', '<p><a href="audio/speak_4_1.wav">Where are you from?</a></p><p><a href="audio/speak_4_2.wav">I''m from Canada, but I live in London now.</a></p>', '', '', '', 2, ''),
(5, 'Asking About Prices', '<p><a href="audio/speak_5_1.wav">How much does this shirt cost?</a></p><p><a href="audio/speak_5_2.wav">Do you have it in a smaller size?</a></p>', '', '', '', 3, ''),
(6, 'Paying', '<p><a href="audio/speak_6_1.wav">Can I pay by credit card?</a></p><p><a href="audio/speak_6_2.wav">Could I have a receipt, please?</a></p>', '', '', '', 3, ''),
(7, 'Starting a Meeting', '<p><a href="audio/speak_7_1.wav">Let''s get started, shall we?</a></p><p><a href="audio/speak_7_2.wav">The purpose of today''s meeting is to plan the new project.</a></p>', '', '', '', 4, ''),
(8, 'Giving Opinions', '<p><a href="audio/speak_8_1.wav">In my opinion, we should lower the price.</a></p><p><a href="audio/speak_8_2.wav">I see your point, but I don''t agree.</a></p>', '', '', '', 4, ''),
(9, 'Tell Me About Yourself', '<p>Question: Tell me about yourself.</p><p><a href="audio/speak_9_1.wav">I have five years of experience in sales.</a></p><p><a href="audio/speak_9_2.wav">I enjoy working with people and solving problems.</a></p>', '', '', '', 5, ''),
(10, 'Strengths and Weaknesses', '<p>Question: What are your strengths and weaknesses?</p><p><a href="audio/speak_10_1.wav">My greatest strength is that I''m well organized.</a></p><p><a href="audio/speak_10_2.wav">Sometimes I spend too much time on details, so I set clear deadlines for myself.</a></p>', '', '', '', 5, ''),
(11, 'Checking In', '<p><a href="audio/speak_11_1.wav">I''d like to check in for my flight to New York.</a></p><p><a href="audio/speak_11_2.wav">Can I have a window seat, please?</a></p>', '', '', '', 7, ''),
(12, 'Boarding', '<p><a href="audio/speak_12_1.wav">Which gate does the flight leave from?</a></p><p><a href="audio/speak_12_2.wav">What time does boarding start?</a></p>', '', '', '', 7, ''),
(13, 'Break the Ice', '<p><b>Break the ice</b>: to make people feel relaxed when they first meet.</p><p><a href="audio/speak_13_1.wav">Telling a joke is a good way to break the ice.</a></p><p><a href="audio/speak_13_2.wav">She broke the ice by asking about his trip.</a></p>', '', '', '', 6, ''),
(14, 'A Piece of Cake', '<p><b>A piece of cake</b>: something very easy to do.</p><p><a href="audio/speak_14_1.wav">The test was a piece of cake.</a></p><p><a href="audio/speak_14_2.wav">Don''t worry, fixing it will be a piece of cake.</a></p>', '', '', '', 6, ''),
(15, 'The TH Sounds', '<p>Put the tip of your tongue between your teeth and blow air out.</p><p><a href="audio/speak_15_1.wav">Thank you for the three things.</a></p><p><a href="audio/speak_15_2.wav">This is my mother and that is my brother.</a></p>', '', '', '', 10, ''),
(16, 'R and L', '<p>For L, touch the roof of your mouth behind your top teeth. For R, keep the tongue back and do not touch.</p><p><a href="audio/speak_16_1.wav">Larry really likes rice.</a></p><p><a href="audio/speak_16_2.wav">Please read the long letter.</a></p>', '', '', '', 10, ''),
(17, 'Present Simple: Positive', '<p>Complete the sentences with the correct form of the verb.</p><p>1. She ____ (work) in a bank.<br>2. They ____ (live) in Paris.<br>3. My brother ____ (watch) TV every evening.<br>4. The train ____ (leave) at six o''clock.</p>', '', '1. works
2. live
3. watches
4. leaves', '', 8, ''),
(18, 'Present Simple: Questions and Negatives', '<p>Choose the correct word.</p><p>1. ____ you like coffee? (Do / Does)<br>2. He ____ speak French. (don''t / doesn''t)<br>3. ____ your sister play tennis? (Do / Does)<br>4. I ____ eat meat. (don''t / doesn''t)</p>', '', '1. Do
2. doesn''t
3. Does
4. don''t', '', 8, ''),
(19, 'A or An', '<p>Fill in a or an.</p><p>1. I saw ____ elephant at the zoo.<br>2. She is ____ teacher.<br>3. It takes ____ hour to get there.<br>4. He has ____ university degree.</p>', '', '1. an
2. a
3. an (the h in hour is silent)
4. a (university starts with a y sound)', '', 9, ''),
(20, 'A, An or The', '<p>Fill in a, an or the.</p><p>1. ____ sun rises in the east.<br>2. I bought ____ new car yesterday.<br>3. Can you close ____ door, please?<br>4. She is ____ honest person.</p>', '', '1. The
2. a
3. the
4. an', '', 9, ''),
(21, 'At the Cafe', 'A: Good morning. What can I get you?
B: A large coffee with milk, please.
A: Anything to eat?
B: Yes, a chocolate muffin.
A: That''s five dollars, please.', '1. What does the customer drink?
2. What does the customer eat?
3. How much does it cost?', '1. A large coffee with milk.
2. A chocolate muffin.
3. Five dollars.', '3', 55, 'audio/listen_55_1.wav'),
(22, 'Meeting a Neighbor', 'A: Hi, I''m Tom. I just moved in next door.
B: Welcome! I''m Sarah. Where did you move from?
A: From Chicago. I started a new job here.
B: Great. Let me know if you need anything.', '1. What is the man''s name?
2. Where did he move from?
3. Why did he move?', '1. Tom.
2. From Chicago.
3. He started a new job.', '3', 55, 'audio/listen_55_2.wav'),
(23, 'Booking a Table', 'A: Good evening, Luigi''s Restaurant.
B: Hello, I''d like to book a table for four on Friday.
A: What time would you like?
B: At eight, if possible.
A: I''m sorry, we''re full at eight. How about half past eight?
B: That''s fine. The name is Miller.
A: Thank you, Mr. Miller. See you on Friday.', '1. How many people is the table for?
2. What day is the booking for?
3. What time is the table booked for?
4. What is the customer''s name?', '1. Four.
2. Friday.
3. Half past eight.
4. Miller.', '4', 56, 'audio/listen_56_1.wav'),
(24, 'Asking for Directions', 'A: Excuse me, how do I get to the train station?
B: Go straight ahead for two blocks, then turn left at the bank.
A: Is it far?
B: Not really. It''s about ten minutes on foot.
A: Thanks a lot.
B: You''re welcome.', '1. Where does speaker A want to go?
2. Where should A turn left?
3. How long does it take to walk there?', '1. To the train station.
2. At the bank.
3. About ten minutes.', '3', 56, 'audio/listen_56_2.wav'),
(25, 'A Job Offer', 'A: So, did you accept the job offer?
B: Not yet. The salary is higher, but I''d have to move to another city.
A: Would they let you work from home instead?
B: They might, but only two days a week.
A: Then I''d think carefully before you decide.
B: You''re right. I''ll give them my answer on Monday.', '1. What is good about the new job?
2. What is the problem with it?
3. What does A advise?
4. When will B answer?', '1. The salary is higher.
2. B would have to move to another city.
3. To think carefully before deciding.
4. On Monday.', '4', 57, 'audio/listen_57_1.wav'),
(26, 'A Delayed Project', 'A: I''m afraid the project won''t be ready by the end of the month.
B: What''s holding it up?
A: Two of our developers are off sick, and the client changed the design last week.
B: Could we bring in someone from another team?
A: That would help, but we''d still need an extra week.
B: All right. I''ll tell the client about the new deadline.', '1. Why is the project late? Give two reasons.
2. What does B suggest?
3. How much extra time is needed?
4. Who will tell the client?', '1. Two developers are sick and the client changed the design.
2. Bringing in someone from another team.
3. One more week.
4. B.', '4', 57, 'audio/listen_57_2.wav');
