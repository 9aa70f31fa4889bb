package com.ch999.cart.model;

/**
 * The prompt shown above the appointment time choice.
 */
public class AppointmentTextEntity {
    private String prompt;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}
