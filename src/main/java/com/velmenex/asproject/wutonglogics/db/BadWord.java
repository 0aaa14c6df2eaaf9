/*
 * Holds one id and word pair, set together by the only constructor and changeable afterwards
 * through the setters. No check is made for a null or empty word.
 */
package com.velmenex.asproject.wutonglogics.db;

/**
 * 敏感词，表 _velmenex_badword 的一行，见 BadWordDao
 */
public class BadWord {

    private int id;
    private String word;

    public BadWord(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
