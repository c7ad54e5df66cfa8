/*
 * OnboardClickListener branches on this when next is clicked.
 */
package com.fensalin.dualmaps;

// What "next" does on a step: move on, or first ask for the step's permission.
public enum Onboard$Type {
    DEFAULT,
    PERMISSION
}
