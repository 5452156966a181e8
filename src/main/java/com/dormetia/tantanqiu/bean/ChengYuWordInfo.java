package com.dormetia.tantanqiu.bean;

/**
 * One cell of the idiom grid: its character and whether it stands where the idiom has it.
 */
public class ChengYuWordInfo {

    private String word;
    private boolean correct;

    public String getWord() {
        return word;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
