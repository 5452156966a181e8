package com.dormetia.tantanqiu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ChengYuUtils {

    private static final String WORDS = "天地日月山水风云花鸟金木火土春秋心手马龙一心万事大吉";

    private static final Random RANDOM = new Random();

    /**
     * The idiom with exactly changeCount characters, at random places, swapped for other ones, so
     * the rest stand where the idiom has them.
     */
    public static String randomChengYu(String chengyu, int changeCount) {
        char[] chars = chengyu.toCharArray();
        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            places.add(i);
        }
        Collections.shuffle(places, RANDOM);
        for (int i = 0; i < changeCount && i < chars.length; i++) {
            int place = places.get(i);
            char word;
            do {
                word = WORDS.charAt(RANDOM.nextInt(WORDS.length()));
            } while (word == chars[place]);
            chars[place] = word;
        }
        return new String(chars);
    }
}
