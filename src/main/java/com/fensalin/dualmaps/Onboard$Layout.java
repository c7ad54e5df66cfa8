/*
 * The observer shows the checkbox panel for CHECKBOX and the image panel for IMAGE.
 */
package com.fensalin.dualmaps;

// Which view shows a step: an image with its description, or a checkbox with its text.
public enum Onboard$Layout {
    IMAGE,
    CHECKBOX
}
