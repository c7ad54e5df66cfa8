/*
 * Checks Moshi's generated Onboard$Step adapter: a round trip keeps every field and the exact
 * JSON, and a missing or null required field fails with the field named.
 */
package com.fensalin.dualmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import org.junit.Test;

public class StepJsonTest {
    /**
     * Compared as text after the round trip, so key order must match what the adapters write;
     * checkbox is left out because a null field is not written and would break the match.
     */
    private static final String STEP = "{\"title\":\"Location\",\"type\":\"PERMISSION\",\"layout\":\"IMAGE\",\"button\":\"Allow\","
            + "\"skippable\":true,\"data\":{\"description\":\"Find yourself\",\"image\":\"onboard_location\","
            + "\"mandatory\":true,\"permission\":\"android.permission.ACCESS_FINE_LOCATION\"}}";
    private final JsonAdapter<Onboard$Step> adapter = new Moshi.Builder().build().adapter(Onboard$Step.class);

    @Test
    public void moshiReadsAndWritesAStepThroughItsGeneratedAdapter() throws Exception {
        // The adapter's description names a generated adapter, showing that Moshi is not falling
        // back to reflection for the step.
        assertTrue(adapter.toString().contains("GeneratedJsonAdapter(Onboard.Step)"));
        // An unknown key holding a nested array and object goes first, showing that unknown input
        // is skipped whole rather than rejected.
        Onboard$Step step = adapter.fromJson(STEP.replace("{\"title\"", "{\"unknown\":[1,{\"a\":2}],\"title\""));
        assertEquals("Location", step.title);
        assertEquals(Onboard$Type.PERMISSION, step.type);
        assertEquals(Onboard$Layout.IMAGE, step.layout);
        assertEquals("Allow", step.button);
        assertTrue(step.skippable);
        assertEquals("android.permission.ACCESS_FINE_LOCATION", step.data.permission);
        assertTrue(step.data.mandatory);
        assertEquals(STEP, adapter.toJson(step));
    }

    @Test
    public void missingOrNullFieldFailsNamingIt() {
        JsonDataException missing = assertThrows(JsonDataException.class, () -> adapter.fromJson(STEP.replace("\"button\":\"Allow\",", "")));
        assertTrue(missing.getMessage(), missing.getMessage().contains("'button' missing"));
        JsonDataException nulled = assertThrows(JsonDataException.class, () -> adapter.fromJson(STEP.replace("\"Location\"", "null")));
        assertTrue(nulled.getMessage(), nulled.getMessage().contains("'title' was null"));
    }
}
