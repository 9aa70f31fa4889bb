package com.ch999.cart.model;

/**
 * Reply bean of the cart and order requests; the callers pass it on as a whole.
 */
public class RushResultBoList {
}
