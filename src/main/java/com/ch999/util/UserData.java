package com.ch999.util;

/**
 * A signed-in user's data.
 */
public class UserData {
}
