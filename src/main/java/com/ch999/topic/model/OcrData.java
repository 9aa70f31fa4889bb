/*
 * Carries the recognized words that StoreServiceActivity prints after reading an image file.
 */
package com.ch999.topic.model;

public class OcrData {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
