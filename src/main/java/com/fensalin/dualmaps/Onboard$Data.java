/*
 * Plain mutable fields filled from a step's data object; mandatory is a boxed Boolean and so can
 * hold null.
 */
package com.fensalin.dualmaps;

/**
 * What a step shows and asks for. image is a drawable's name, checkbox the text beside the box.
 * permission and mandatory are read on permission steps only.
 */
public final class Onboard$Data {
    public String description;
    public String image;
    public String checkbox;
    public String permission;
    public Boolean mandatory;
}
