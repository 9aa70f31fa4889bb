package com.ch999.user.model;

/**
 * The user's glory system (userUpgrade/getUserGlorySystem/v1).
 */
public class UserGlorySystemBean {
}
