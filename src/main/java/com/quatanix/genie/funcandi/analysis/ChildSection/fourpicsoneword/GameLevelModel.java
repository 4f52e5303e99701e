package com.quatanix.genie.funcandi.analysis.ChildSection.fourpicsoneword;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One level of the guess-the-word game: the word, its four pictures, the letters offered to build
 * it (the word's letters mixed with others) and similar words shown as a hint.
 */
public class GameLevelModel {

    String word;
    int[] images;
    String letters;
    ArrayList<String> similarWords;

    public GameLevelModel(String word, int[] images, String letters, String... similarWords) {
        this.word = word;
        this.images = images;
        this.letters = letters;
        this.similarWords = new ArrayList<>(Arrays.asList(similarWords));
    }

    public String getWord() {
        return word;
    }

    public int[] getImages() {
        return images;
    }

    public String getLetters() {
        return letters;
    }

    public ArrayList<String> getSimilarWords() {
        return similarWords;
    }

    public boolean isRight(String playWord) {
        return word.equals(playWord);
    }
}
