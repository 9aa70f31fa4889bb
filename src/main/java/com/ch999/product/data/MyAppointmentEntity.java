package com.ch999.product.data;

/**
 * One of the member's bookings; no caller reads its fields.
 */
public class MyAppointmentEntity {
}
