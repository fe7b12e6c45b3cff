/*
 * Robolectric test of the lessons data: topics of one parent and lessons of one topic come back in
 * id order with their stored fields. Robolectric gives the code the app's database and assets.
 */
package com.garleren.speakenglish.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LessonDataTest {

    @Test
    public void topicsAndLessonsComeBackPerParentInIdOrderAsStored() {
        // Parent 7 has topics 55, 56 and 57, in id order.
        assertEquals(Arrays.asList(55, 56, 57), Topics.getTopicForSubID(7).stream().map(t -> t.ID).collect(Collectors.toList()));
        List<Lesson> ls = Lesson.getAll(55);
        // Topic 55 has lessons 21 and 22, in that order.
        assertEquals(Arrays.asList(21, 22), ls.stream().map(l -> l.ID).collect(Collectors.toList()));
        Lesson l = ls.get(0);
        assertEquals("At the Cafe", l.name);
        // Line breaks in the stored text are kept as \n.
        assertEquals("A: Good morning. What can I get you?\nB: A large coffee with milk, please.\nA: Anything to eat?\n"
                + "B: Yes, a chocolate muffin.\nA: That's five dollars, please.", l.content);
        assertEquals("1. What does the customer drink?\n2. What does the customer eat?\n3. How much does it cost?", l.questions);
        assertEquals("1. A large coffee with milk.\n2. A chocolate muffin.\n3. Five dollars.", l.answers);
        // The answer count is stored and read as text, "3", not as a number.
        assertEquals("3", l.answers_number);
        assertEquals("audio/listen_55_1.wav", l.audio);
        assertEquals(55, l.topic_id);
    }
}
